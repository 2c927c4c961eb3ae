package com.fm.atmin;

import android.app.Application;

import com.fm.atmin.utils.ContextDispatcher;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: holds the Google Analytics tracker that utils/Analytics reports screens
 * to, and hands itself to ContextDispatcher for the local database and content uploads.
 */
public class AnalyticsApplication extends Application {

    /**
     * Google Analytics property of the app.
     */
    private static final String TRACKING_ID = "UA-00000000-1";

    private Tracker tracker;

    /**
     * Set here as well as by the screens that set it, so it is there for any screen the system
     * starts first (e.g. after the process was restarted).
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ContextDispatcher.getInstance().setApplicationContext(this);
    }

    /**
     * Created on first use and kept for the life of the process.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return tracker;
    }
}

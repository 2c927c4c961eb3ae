/*
 * Sends a screen-view hit for the given activity through the app's default tracker, naming the
 * screen after the activity's class and setting the app name from resources.
 */
package com.fm.atmin.utils;

import android.app.Activity;
import android.app.Application;

import com.fm.atmin.AnalyticsApplication;
import com.fm.atmin.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {

    public static void enableAnalytics(Application application, Activity activity) {
        // The cast only succeeds when the application passed in is an AnalyticsApplication.
        Tracker mTracker = ((AnalyticsApplication) application).getDefaultTracker();
        mTracker.setScreenName(activity.getLocalClassName());
        mTracker.enableAutoActivityTracking(true);
        mTracker.setAppName(activity.getString(R.string.app_name));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

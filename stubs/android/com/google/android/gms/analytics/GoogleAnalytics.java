/*
 * Stand-in for Google Analytics v4's GoogleAnalytics (play-services-analytics, not served; a client
 * of Google's servers): hands out Trackers for a tracking id, given as a string or as the tracker
 * config XML resource (<string name="ga_trackingId">), and keeps the application they report on.
 */
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Application application;

    private GoogleAnalytics(Context context) {
        this.application = (Application) context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(application, trackingId);
    }

    /**
     * Reads the tracking id from the tracker config resource (res/xml), as the library does.
     */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        try (XmlResourceParser parser = application.getResources().getXml(configResId)) {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read tracker config " + configResId, e);
        }
        return new Tracker(application, trackingId);
    }
}

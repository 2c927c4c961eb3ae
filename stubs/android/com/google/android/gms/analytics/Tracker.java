/*
 * Stand-in for Google Analytics v4's Tracker (play-services-analytics, not served; a client of
 * Google's servers): keeps the tracker fields (screen name, app name, tracking id), merges them into
 * every hit it sends and keeps the hits locally in the device log (tag "GAv4") instead of
 * dispatching them. Auto activity tracking sends a screen view on each activity start.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GAv4";

    private final Application application;
    private final Map<String, String> fields = new HashMap<>();
    private boolean autoActivityTracking;
    private boolean lifecycleRegistered;

    Tracker(Application application, String trackingId) {
        this.application = application;
        fields.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void setAppName(String appName) {
        fields.put("&an", appName);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
        if (enabled && !lifecycleRegistered) {
            lifecycleRegistered = true;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    if (autoActivityTracking) {
                        Map<String, String> hit = new HitBuilders.ScreenViewBuilder().build();
                        hit.put("&cd", activity.getClass().getCanonicalName());
                        send(hit);
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        Log.i(TAG, "hit " + hit);
    }
}

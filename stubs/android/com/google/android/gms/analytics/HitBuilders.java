/*
 * Stand-in for Google Analytics v4's HitBuilders (play-services-analytics, not served): builds the
 * parameter map of a screen-view hit; the Tracker adds its screen name and other fields on send.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}

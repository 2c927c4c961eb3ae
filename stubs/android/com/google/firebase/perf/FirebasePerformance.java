/*
 * Stand-in for Firebase Performance Monitoring's FirebasePerformance (firebase-perf; a client of
 * Google's servers): creates the HTTP metrics the app records by hand.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;

public class FirebasePerformance {

    private static FirebasePerformance instance;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public HttpMetric newHttpMetric(String url, @HttpMethod String httpMethod) {
        return new HttpMetric(url, httpMethod);
    }

    public @interface HttpMethod {
        String GET = "GET";
    }
}

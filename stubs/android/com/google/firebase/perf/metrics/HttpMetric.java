/*
 * Stand-in for Firebase Performance Monitoring's HttpMetric (firebase-perf; a client of Google's
 * servers): times one request between start and stop and keeps it, with its method, response code
 * and payload size, locally in the device log (tag "FirebasePerformance") instead of uploading it.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class HttpMetric {

    private final String url;
    private final String httpMethod;
    private long startTime = -1;
    private long requestPayloadSize = -1;
    private int httpResponseCode = -1;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public void setHttpResponseCode(int responseCode) {
        httpResponseCode = responseCode;
    }

    public void stop() {
        if (startTime < 0) {
            return;
        }
        Log.i("FirebasePerformance", "network request " + httpMethod + " " + url
                + " response=" + httpResponseCode + " payload=" + requestPayloadSize
                + " duration=" + (SystemClock.elapsedRealtime() - startTime) + "ms");
        startTime = -1;
    }
}

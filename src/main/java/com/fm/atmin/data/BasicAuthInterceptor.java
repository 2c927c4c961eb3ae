/*
 * Adds one authentication header to every outgoing request, chosen once at construction: either a
 * Basic Authorization header built from the token, or the raw token under CodecanToken.
 */
package com.fm.atmin.data;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BasicAuthInterceptor implements Interceptor {

    private String data;
    private boolean isBasicAuth;

    /**
     * In Basic mode the token is UTF-8 Base64 encoded with NO_WRAP, so no line break lands in the
     * header; for example, "user:pass" becomes "dXNlcjpwYXNz".
     */
    public BasicAuthInterceptor(String token, boolean isBasicAuth) {
        this.isBasicAuth = isBasicAuth;
        String base64;
        if (this.isBasicAuth) {
            try {
                base64 = Base64.encodeToString(token.getBytes("UTF-8"), Base64.NO_WRAP);
                this.data = base64;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            this.data = token;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request newRequest;

        if (this.isBasicAuth) {
            // addHeader appends rather than replaces, so a request already carrying this header
            // ends up with two.
            newRequest = originalRequest.newBuilder()
                    .addHeader("Authorization", "Basic " + this.data.trim())
                    .build();
        } else {

            newRequest = originalRequest.newBuilder()
                    .addHeader("CodecanToken", this.data)
                    .build();
        }

        return chain.proceed(newRequest);
    }
}

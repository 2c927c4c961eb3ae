/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging; a client of
 * Google's servers): keeps the auto-init setting in SharedPreferences, as the library does. The
 * library finds the app through FirebaseApp; this stand-in takes the running application.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
        ActivityThread.currentApplication()
                .getSharedPreferences("com.google.firebase.messaging", 0)
                .edit().putBoolean("auto_init", enable).apply();
    }
}

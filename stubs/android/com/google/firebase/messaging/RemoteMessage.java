/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging): a pushed message
 * read from its bundle as the library does: "from" is the sender, and every other entry, except
 * the reserved "google."/"gcm." keys, "message_type" and "collapse_key", is the data payload.
 * Public constructor, so the host's part can build one and hand it to the messaging service.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}

/*
 * Supplies Gson instances that read notification payloads polymorphically, picking the
 * NotificationsData subclass from the JSON "Type" field.
 */
package com.fm.atmin.data;

import com.fm.atmin.notifications.DefaultReceiptNotification;
import com.fm.atmin.notifications.EmailReceiptNotification;
import com.fm.atmin.notifications.NotificationsData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

public class GsonDataProvider {
    /**
     * Caches the configured builder rather than a Gson. getGsonInstance calls create() each time,
     * so every call returns a new Gson.
     */
    private static GsonBuilder INSTANCE;

    private GsonDataProvider() {
    }

    public static Gson getGsonInstance() {
        if (INSTANCE == null) {
            // For example, "Type": "incoming_receipt" yields DefaultReceiptNotification.
            RuntimeTypeAdapterFactory<NotificationsData> runtimeTypeAdapterFactory =
                    RuntimeTypeAdapterFactory
                            .of(NotificationsData.class, "Type")
                            .registerSubtype(EmailReceiptNotification.class, "incoming_email_receipt")
                            .registerSubtype(DefaultReceiptNotification.class, "incoming_receipt");

            INSTANCE = new GsonBuilder()
                    .registerTypeAdapterFactory(runtimeTypeAdapterFactory);
        }
        return INSTANCE.create();
    }
}

/*
 * Converts subscription lists to and from JSON using a new default Gson for each call.
 * Notification JSON is parsed with the shared instance from GsonDataProvider instead. The two
 * subscription methods are inverses, so a list written by fromSubscriptionResponseEntity can be
 * read back by fromSubscriptionJson.
 */
package com.fm.atmin.data.source.settings.account.remote.model;

import com.fm.atmin.data.GsonDataProvider;
import com.fm.atmin.notifications.NotificationsData;
import com.google.gson.Gson;

public class Converters {

    public static SubscriptionList fromSubscriptionJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, SubscriptionList.class);
    }

    public static String fromSubscriptionResponseEntity (SubscriptionList list) {
        Gson gson = new Gson();
        return gson.toJson(list);

    }

    public static NotificationsData fromReceiptNotification(String json) {
        return GsonDataProvider.getGsonInstance().fromJson(json, NotificationsData.class);
    }
}

/*
 * Retrofit definition of the backend call that registers a device for push notifications.
 */
package com.fm.atmin.notifications;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushNotificationsService {
    @POST("Notifications/RegisterDevice")
    Call<ResponseBody> registerDevice(@Body Notification notification);
}

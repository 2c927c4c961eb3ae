/*
 * Device registration body for the push backend: the device token plus a fixed platform value.
 */
package com.fm.atmin.notifications;

public class Notification {
    public String DeviceToken;
    public final String Platform = "android";


    public Notification() {}

    public Notification(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public String getPlatform() {
        return Platform;
    }

}

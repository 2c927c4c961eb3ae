/*
 * Registers a device's notification details with the backend.
 */
package com.fm.atmin.notifications;

public interface NotificationsDataSource {
    void setNotification(Notification notification);
}

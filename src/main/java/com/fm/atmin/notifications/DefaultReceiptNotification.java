/*
 * Receipt notification payload whose title comes from the sender in From.
 */
package com.fm.atmin.notifications;

public class DefaultReceiptNotification extends NotificationsData{
    public String From;
}

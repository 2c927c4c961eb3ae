/*
 * Receipt notification payload that carries a Title for an email receipt.
 */
package com.fm.atmin.notifications;

public class EmailReceiptNotification extends NotificationsData{
    public String Title;
}

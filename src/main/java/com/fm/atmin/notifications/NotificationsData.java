/*
 * Fields shared by receipt notifications: type, receipt details and the time it was received.
 */
package com.fm.atmin.notifications;

import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;

public class NotificationsData {
    public String Type;
    public GetBonDetailResponseEntity Receipt;
    public String ReceivedAt;
}

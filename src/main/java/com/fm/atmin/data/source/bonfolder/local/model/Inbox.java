/*
 * Room entity for one inbox row keyed by id, with transaction id, title, timestamp text, raw data
 * and unread state.
 */
package com.fm.atmin.data.source.bonfolder.local.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Inbox {

    @PrimaryKey
    public int id;
    public int transId;
    public String bonTitle;
    public String datetime;
    public String bonData;
    public boolean isUnread;
    public int unreadCount;

}

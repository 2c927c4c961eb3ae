package com.fm.atmin.data.source.bonfolder.local.model;

/**
 * Plain data holder for an inbox row; no validation or defaults beyond Java's.
 */
public class Inbox {

    public int id;
    public int transId;
    public String bonTitle;
    public String datetime;
    public String bonData;
    public boolean isUnread;
    public int unreadCount;

}

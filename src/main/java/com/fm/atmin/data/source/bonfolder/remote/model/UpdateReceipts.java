/*
 * Update payload holding only an Unread flag, false by default.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class UpdateReceipts {
    public boolean Unread;
}

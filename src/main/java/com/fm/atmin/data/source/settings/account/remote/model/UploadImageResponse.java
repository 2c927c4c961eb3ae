package com.fm.atmin.data.source.settings.account.remote.model;

/**
 * Reply to an image upload; only ImageUrl is read and passed on.
 */
public class UploadImageResponse {

    public String ImageUrl;
}

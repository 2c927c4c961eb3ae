package com.fm.atmin.data.source.settings.account.remote.model;

/**
 * Request body that carries the given image string in ImageArray.
 */
public class UploadImageRequestBody {
    public String ImageArray;

    public UploadImageRequestBody(String imageBase64) {
        this.ImageArray = imageBase64;
    }
}

/*
 * Request body holding one Key string, set by the constructor.
 */
package com.fm.atmin.data.source.settings.content.remote.model;

public class GetValueRequestBody {

    public String Key;

    public GetValueRequestBody(String key) {
        Key = key;
    }
}

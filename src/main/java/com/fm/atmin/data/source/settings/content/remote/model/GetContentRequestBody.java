/*
 * Request body holding one Selektor string, set by the constructor.
 */
package com.fm.atmin.data.source.settings.content.remote.model;

public class GetContentRequestBody {

    public String Selektor;

    public GetContentRequestBody(String selektor) {
        Selektor = selektor;
    }
}

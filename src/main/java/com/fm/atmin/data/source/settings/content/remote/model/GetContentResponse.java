/*
 * Response with a Nonce string and one GetContentResponseEntity as Content.
 */
package com.fm.atmin.data.source.settings.content.remote.model;

public class GetContentResponse {

    public String Nonce;
    public GetContentResponseEntity Content;
}

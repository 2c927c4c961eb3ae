/*
 * Response with a Nonce string and a plain string Content.
 */
package com.fm.atmin.data.source.settings.content.remote.model;

public class GetValueResponse {

    public String Nonce;
    public String Content;
}

/*
 * Response with a Nonce string and an untyped Object Content.
 */
package com.fm.atmin.data.source.settings.content.remote.model;

public class SendMailResponse {

    public String Nonce;
    public Object Content;
}

/*
 * Parsed username-check reply; Content true means the username is free.
 */
package com.fm.atmin.data.source.start.register.remote.model;

public class CheckUsernameResponse {

    public boolean Content;
    public String Nonce;

}

/*
 * Holds access_token, refresh_token and the integer expires_in returned by the token endpoint.
 */
package com.fm.atmin.data.source.start.login.remote.model;

public class AuthenticationResponse {

    public String access_token;
    public String refresh_token;
    public int expires_in;
}

package com.fm.atmin.data.source.start.register.remote.model;

/**
 * Request body carrying the username sent for an availability check.
 */
public class CheckUsernameRequestBody {

    private String Username;

    public CheckUsernameRequestBody(String username) {
        Username = username;
    }

}

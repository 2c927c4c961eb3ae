/*
 * Holds a username and password pair, set in the constructor and readable through getters or the
 * public fields.
 */
package com.fm.atmin.data.source.start.login.remote.model;

public class AuthenticationBody {

    public String Username;
    public String Password;

    public AuthenticationBody(String username, String password) {
        Username = username;
        Password = password;
    }

    public String getUsername() {
        return Username;
    }

    public String getPassword() {
        return Password;
    }
}

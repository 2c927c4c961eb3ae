package com.fm.atmin.data.models;

/**
 * Request body with an id, a username and a password; the public field names are the JSON keys.
 */
public class Credentials {

    public int Id;

    public String Username;

    public String Password;

    public Credentials(int id, String username, String password) {
        this.Id = id;
        this.Username = username;
        this.Password = password;
    }
}

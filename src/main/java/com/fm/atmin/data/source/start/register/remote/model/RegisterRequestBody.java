package com.fm.atmin.data.source.start.register.remote.model;

/**
 * Request body for registering a user; the public field names are the JSON keys.
 */
public class RegisterRequestBody {

    public String Password;
    public String FirstName;
    public String LastName;
    public String Username;

    public RegisterRequestBody(String password, String firstname, String lastname, String username) {
        this.Password = password;
        this.FirstName = firstname;
        this.LastName = lastname;
        this.Username = username;
    }
}

/*
 * Holds a username and email set through the constructor; only Username has a getter and setter,
 * so Email is read and written as a public field.
 */
package com.fm.atmin.data.source.start.resetpw.remote.model;

public class ResetPWRequestBody {
    public String Username;
    public String Email;

    public ResetPWRequestBody(String Username, String Email){
        this.Username = Username;
        this.Email = Email;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        this.Username = username;
    }
}

/*
 * Request body carrying the email address whose availability the server checks.
 */
package com.fm.atmin.data.source.start.register.remote.model;

public class CheckEmailRequestBody {

    public String Email;

    public CheckEmailRequestBody(String email) {
        Email = email;
    }

}

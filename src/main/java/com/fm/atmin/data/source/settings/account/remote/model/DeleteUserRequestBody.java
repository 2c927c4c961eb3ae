/*
 * Request body for deleting a user, carrying only the password.
 */
package com.fm.atmin.data.source.settings.account.remote.model;

public class DeleteUserRequestBody {
    public String Password;

    public DeleteUserRequestBody(String password) {
        Password = password;
    }
}

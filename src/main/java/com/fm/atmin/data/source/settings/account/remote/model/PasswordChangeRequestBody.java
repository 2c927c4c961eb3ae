/*
 * Request body for a password change, sending the username with the current and the new password.
 */
package com.fm.atmin.data.source.settings.account.remote.model;

public class PasswordChangeRequestBody {

    public String Password;

    public String NewPassword;

    public String Username;

    /**
     * The arguments come as username, password, new password, which differs from the field order.
     * Swapping the last two would send the new password as the current one.
     */
    public PasswordChangeRequestBody(String username,
                                     String password,
                                     String newPassword) {
        this.Password = password;
        this.NewPassword = newPassword;
        this.Username = username;
    }

}

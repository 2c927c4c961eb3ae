/*
 * Holds three password strings given once to the constructor and read back through getters;
 * nothing in the class checks, compares or changes them afterwards.
 */
package com.fm.atmin.settings.account.password.model;

public class PasswordModel {
    private String password;
    private String password2;
    private String newPassword;

    public PasswordModel(String password, String password2, String newPassword) {
        this.password = password;
        this.password2 = password2;
        this.newPassword = newPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getPassword2() {
        return password2;
    }

    public String getNewPassword() {
        return newPassword;
    }
}

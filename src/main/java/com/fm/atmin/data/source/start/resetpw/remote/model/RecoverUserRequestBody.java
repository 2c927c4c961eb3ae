/*
 * Holds a first name, last name and email, all set together through the single constructor.
 */
package com.fm.atmin.data.source.start.resetpw.remote.model;

public class RecoverUserRequestBody {
    public String FirstName;
    public String LastName;
    public String Email;
    public RecoverUserRequestBody (String FirstName, String LastName, String Email){
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.Email = Email;
    }
}

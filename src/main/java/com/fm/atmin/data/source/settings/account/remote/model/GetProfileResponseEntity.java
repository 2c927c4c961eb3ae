/*
 * Holds one user's profile data as public fields, together with a SubscriptionList used for
 * premium checks. The constructors fill different subsets, from the username alone up to every
 * field except ProfileImageUrl. Fields a constructor does not set stay null.
 */
package com.fm.atmin.data.source.settings.account.remote.model;

public class GetProfileResponseEntity {

    public String UserName;

    public Integer Geschlecht_Id;

    public String Titel;

    public String Firstname;

    public String Lastname;

    public String Strasse;

    public String Ort;

    public String PLZ;

    public String Firma;

    public String Telefon;

    public String Email;

    public String Geburtsdatum;

    /**
     * No constructor sets this field, so it stays null until setProfileImageUrl is called.
     */
    public String ProfileImageUrl;

    public SubscriptionList Subscriptions;

    public GetProfileResponseEntity (String username) {
        UserName = username;
    }

    public GetProfileResponseEntity (String Firstname, String Lastname, String Username) {
        this.Firstname = Firstname;
        this.Lastname = Lastname;
        this.UserName = Username;
    }

    /**
     * Leaves every field null.
     */
    public GetProfileResponseEntity () {

    }

    public GetProfileResponseEntity ( String UserName,
             String Titel,
             String Firstname,
             String Lastname,
             String Strasse,
             String Ort,
             String PLZ,
             String Firma,
             String Telefon,
             String Email,
             String Geburtsdatum,
             Integer Geschlecht_Id,
             SubscriptionList Subscriptions) {
        this.UserName = UserName;
        this.Titel = Titel;
        this.Firstname = Firstname;
        this.Lastname = Lastname;
        this.Strasse = Strasse;
        this.Ort = Ort;
        this.PLZ = PLZ;
        this.Firma = Firma;
        this.Telefon = Telefon;
        this.Email = Email;
        this.Geburtsdatum = Geburtsdatum;
        this.Geschlecht_Id = Geschlecht_Id;
        this.Subscriptions = Subscriptions;
    }

    public void setProfileImageUrl(String url) {
        this.ProfileImageUrl = url;
    }

    public String getProfileImageUrl() {
        return ProfileImageUrl;
    }

    /**
     * Joins the first and last name with one space. A null part becomes the text "null", e.g.
     * Firstname "Ann" with a null Lastname gives "Ann null".
     */
    public String getProfileName() {
        return Firstname + " " + Lastname;
    }

    /**
     * Returns this same object, not a copy, so changes through either reference are shared.
     */
    public GetProfileResponseEntity getProfile() {
        return this;
    }
}

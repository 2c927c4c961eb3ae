/*
 * Request body for updating the profile. The field names are the JSON keys, the same as those of
 * GetProfileResponseEntity; fields left null are not sent.
 */
package com.fm.atmin.data.source.settings.account.remote.model;

public class UpdateProfileRequestBody {

    public String UserName;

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

    public Integer Geschlecht_Id;

    public SubscriptionList Subscriptions;

    /**
     * Leaves every field null, for an update of single fields.
     */
    public UpdateProfileRequestBody() {

    }

    public UpdateProfileRequestBody(String UserName,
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
}

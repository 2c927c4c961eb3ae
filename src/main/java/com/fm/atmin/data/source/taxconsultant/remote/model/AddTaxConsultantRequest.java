package com.fm.atmin.data.source.taxconsultant.remote.model;

/**
 * Class representing request which will be sent to the remote source to add tax consultant
 */
public class AddTaxConsultantRequest {

    /**
     * Field names match the JSON keys as spelled, so renaming Email changes the request body.
     */
    public String Email;

    /**
     * The address is stored as given; null or empty values are not checked here.
     */
    public AddTaxConsultantRequest(String email) {
        Email = email;
    }
}

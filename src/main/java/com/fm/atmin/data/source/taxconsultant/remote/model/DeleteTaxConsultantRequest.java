package com.fm.atmin.data.source.taxconsultant.remote.model;

/**
 * Class representing request which will be sent to the remote source to delete tax consultant
 */
public class DeleteTaxConsultantRequest {
    /**
     * Field name Id is the JSON key, so it must keep this spelling.
     */
    public int Id;

    /**
     * No range check; whatever id is passed is sent unchanged.
     */
    public DeleteTaxConsultantRequest(int id) {
        Id = id;
    }
}

package com.fm.atmin.data.source.taxconsultant.remote.model;

/**
 * Class representing respons from the remote source when adding tax consultant
 */
public class AddTaxConsultantResponse {

    /**
     * Filled from the remote response; field names must stay as spelled to match the JSON keys.
     */
    public String Nonce;
    public Object Content;
    /**
     * Stays 0 when the response carries no TaxconsultantId.
     */
    public int TaxconsultantId;
}

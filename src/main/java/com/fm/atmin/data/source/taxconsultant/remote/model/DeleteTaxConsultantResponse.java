package com.fm.atmin.data.source.taxconsultant.remote.model;

/**
 * Class representing respons from the remote source when deleting tax consultant
 */
public class DeleteTaxConsultantResponse {

    /**
     * Fields keep the remote key spelling so the response maps onto them.
     */
    public String Nonce;
    public Object Content;
}

package com.fm.atmin.data.source.taxconsultant.remote.rmodel;

/**
 * Class representing respons from the remote source when loading the list of tax consultants
 */
public class GetTaxconsultantsListResponse {

    /**
     * The list sits one level deeper, in Content.Items.
     */
    public GetTaxconsultantsList Content;
}

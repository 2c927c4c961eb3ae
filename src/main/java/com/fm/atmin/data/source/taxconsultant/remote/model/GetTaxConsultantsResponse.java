package com.fm.atmin.data.source.taxconsultant.remote.model;

import java.util.List;

/**
 * Class representing response that will be received when user choose to see the list of tax consultants with which he shares the folders or bons.
 */
public class GetTaxConsultantsResponse {

    /**
     * Content is null, not empty, when the key is absent.
     */
    public String Nonce;
    public List<GetTaxConsultantResponseEntity> Content;
}

/*
 * Holds a revoke reply from the remote source: Nonce and untyped Content.
 */
package com.fm.atmin.data.source.taxconsultant.remote.model;

public class RevokeTaxConsultantResponse {

    public String Nonce;
    public Object Content;
}

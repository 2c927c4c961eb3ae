/*
 * Wraps one tax consultant entity as a remote reply's Content.
 */
package com.fm.atmin.data.source.taxconsultant.remote.model;

public class GetTaxConsultantResponse {

    public GetTaxConsultantResponseEntity Content;
}

/*
 * Holds a Nonce and a list of RestoreBonResponseEntity records.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class RestoreBonResponse {
    public String Nonce;
    public List<RestoreBonResponseEntity> Content;
}

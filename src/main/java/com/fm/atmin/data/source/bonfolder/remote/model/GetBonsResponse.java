/*
 * Holds a Nonce and a list of GetBonEntity records.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class GetBonsResponse {
    public String Nonce;
    public List<GetBonEntity> Content;
}

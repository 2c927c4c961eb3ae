/*
 * Request body holding one int Id, set only through the constructor.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetBonDetailRequest {
    public int Id;

    public GetBonDetailRequest(int id) {
        Id = id;
    }
}

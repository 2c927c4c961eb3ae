/*
 * A wrapper that carries a GetBonList payload in its Content field.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

public class GetBonListResponse {

    public GetBonList Content;

}

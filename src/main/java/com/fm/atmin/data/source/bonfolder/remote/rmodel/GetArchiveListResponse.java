/*
 * A wrapper that carries a GetArchiveList payload in its Content field.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

public class GetArchiveListResponse {

    public GetArchiveList Content;

}

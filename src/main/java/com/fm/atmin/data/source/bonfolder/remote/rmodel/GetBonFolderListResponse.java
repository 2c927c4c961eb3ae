/*
 * A wrapper that carries a GetBonFolderList payload in its Content field.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

public class GetBonFolderListResponse {

    public GetBonFolderList Content;

}

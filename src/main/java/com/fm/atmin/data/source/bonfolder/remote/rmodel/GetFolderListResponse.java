/*
 * A wrapper that carries a single folder entity in its Content field.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

import com.fm.atmin.data.source.bonfolder.remote.model.GetFolderResponseEntity;

public class GetFolderListResponse {

    public GetFolderResponseEntity Content;

}

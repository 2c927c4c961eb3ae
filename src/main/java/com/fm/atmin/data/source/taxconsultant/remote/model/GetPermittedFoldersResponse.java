package com.fm.atmin.data.source.taxconsultant.remote.model;

import com.fm.atmin.data.source.bonfolder.remote.model.GetFolderResponseBaseEntity;

import java.util.List;

/**
 * This class represents response that will be received when user choose to see the list of permitted folders.
 */
public class GetPermittedFoldersResponse {

    /**
     * Null when the response has no Content key; callers must handle that as well as an empty
     * list.
     */
    public List<GetFolderResponseBaseEntity> Content;
}

package com.fm.atmin.data.source.taxconsultant.remote.model;

import java.util.List;

/**
 * A class that represents data that send request to the remote system
 */
public class ShareFolderRequestBody {

    /**
     * These three names are the JSON keys expected by the remote side.
     */
    public List<Integer> Folder_Id_List;
    public int Taxconsultant_Id;
    public int FreigabeStunden;

    /**
     * Argument order differs from field names: releaseHours is stored into FreigabeStunden.
     */
    public ShareFolderRequestBody(List<Integer> folderIdList, int taxconsultantId, int releaseHours) {
        Folder_Id_List = folderIdList;
        Taxconsultant_Id = taxconsultantId;
        FreigabeStunden = releaseHours;
    }
}

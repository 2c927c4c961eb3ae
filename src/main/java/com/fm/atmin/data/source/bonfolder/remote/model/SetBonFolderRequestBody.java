/*
 * Pairs a list of bon ids with a list of folder ids; the constructor stores both list references
 * as passed.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class SetBonFolderRequestBody {
    public List<Integer> Bon_Id_List;
    public List<Integer> Folder_Id_List;

    public SetBonFolderRequestBody(List<Integer> bon_Id_List, List<Integer> folder_Id_List) {
        Bon_Id_List = bon_Id_List;
        Folder_Id_List = folder_Id_List;
    }
}

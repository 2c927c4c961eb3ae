/*
 * Adds a Folder_Bezeichnung to the inherited bon id list, which the parent constructor stores.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class SetFolderRequestBody extends SetBonRequestBody {
    public String Folder_Bezeichnung;

    public SetFolderRequestBody(List<Integer> bon_Id_List, String folder_Bezeichnung) {
        super(bon_Id_List);
        Folder_Bezeichnung = folder_Bezeichnung;
    }
}

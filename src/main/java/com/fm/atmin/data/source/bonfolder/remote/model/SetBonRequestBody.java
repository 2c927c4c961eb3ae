/*
 * Holds a list of bon ids; SetFolderRequestBody extends it with a folder name.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class SetBonRequestBody {
    public List<Integer> Bon_Id_List;

    public SetBonRequestBody(List<Integer> bon_Id_List) {
        Bon_Id_List = bon_Id_List;
    }
}

/*
 * Holds a list of folder ids; the constructor keeps the caller's list reference.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class SetFavoriteRequestBody {
    public List<Integer> Folder_Id_List;

    public SetFavoriteRequestBody(List<Integer> folder_Id_List) {
        Folder_Id_List = folder_Id_List;
    }
}

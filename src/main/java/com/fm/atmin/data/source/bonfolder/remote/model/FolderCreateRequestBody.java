/*
 * Request body naming a folder by Folder_Bezeichnung with an optional int color, readable through
 * two getters; FolderRenameRequestBody extends it.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class FolderCreateRequestBody {
    public String Folder_Bezeichnung;
    public int Folder_Color;

    public FolderCreateRequestBody(String folder_Bezeichnung, int folder_Color) {
        Folder_Bezeichnung = folder_Bezeichnung;
        Folder_Color = folder_Color;
    }

    /**
     * Leaves Folder_Color at the int default 0, so it cannot be told apart from an explicit color
     * 0.
     */
    public FolderCreateRequestBody(String folder_Bezeichnung) {
        Folder_Bezeichnung = folder_Bezeichnung;
    }

    public String getFolder_Bezeichnung() {
        return Folder_Bezeichnung;
    }

    public int getFolder_Color() {
        return Folder_Color;
    }
}

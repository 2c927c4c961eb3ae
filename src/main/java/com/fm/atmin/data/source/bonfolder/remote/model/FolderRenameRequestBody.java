/*
 * Inherits the current Folder_Bezeichnung and adds Folder_Bezeichnung_New for the new name.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class FolderRenameRequestBody extends FolderCreateRequestBody {

    public String Folder_Bezeichnung_New;

    public FolderRenameRequestBody(String folder_Bezeichnung, String folder_Bezeichnung_New) {
        // Uses the name-only parent constructor, so Folder_Color stays 0.
        super(folder_Bezeichnung);
        Folder_Bezeichnung_New = folder_Bezeichnung_New;
    }
}

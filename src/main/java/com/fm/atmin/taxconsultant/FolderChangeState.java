/*
 * Holds two lists of folders, changed and deleted, starting empty. The getters return the lists
 * themselves, so callers add and remove items directly.
 */
package com.fm.atmin.taxconsultant;

import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.util.ArrayList;
import java.util.List;

public class FolderChangeState {

    private List<Folder> changedFolders;

    private List<Folder> deletedFolders;


    public FolderChangeState() {
        changedFolders = new ArrayList<>();
        deletedFolders = new ArrayList<>();
    }


    public List<Folder> getChangedFolders() {
        return changedFolders;
    }

    public List<Folder> getDeletedFolders() {
        return deletedFolders;
    }
}

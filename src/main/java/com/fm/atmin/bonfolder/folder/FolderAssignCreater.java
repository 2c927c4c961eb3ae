/*
 * Edits folders like FolderEditer, but once a folder is created it closes any showing dialog,
 * clears the temporary store and reports the new folder through the callback's onFolderEdited.
 */
package com.fm.atmin.bonfolder.folder;

import com.fm.atmin.bonfolder.folder.edit.FolderEditViewInterface;
import com.fm.atmin.bonfolder.folder.edit.FolderEditer;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;

public class FolderAssignCreater extends FolderEditer {

    public FolderAssignCreater(FolderEditViewInterface view, BonFolderRepository folderRepository, Session session, FolderEditCallback callback) {
        super(view, folderRepository, session, callback);
    }

    /**
     * The dialog is dismissed only when it exists and is showing. The callback runs after the
     * store is cleared.
     */
    protected void afterFolderCreated(Folder folder) {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        clearTemporaryStore();
        callback.onFolderEdited(folder);

    }
}

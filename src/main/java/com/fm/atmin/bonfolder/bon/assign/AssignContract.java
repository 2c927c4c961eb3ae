/*
 * Contract between the assign-to-folder presenter, its dialog view, and the caller's callback,
 * which learns the choice: a folder, a new folder, the inbox, or a session failure.
 */
package com.fm.atmin.bonfolder.bon.assign;

import android.content.Context;

import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.util.List;

public interface AssignContract {
    interface Presenter{
        void start(Folder selectedFolder);
        void onCreateNewFolder();
        Context getContext();
        void setFolder(Folder selected, int position);
    }

    interface View{
        void showAssignDialog(List<Folder> folders);
        void showLoadingDialog();
        void hideLoadingDialog();
        void showMessage(int messageResId);
        void showNoFoldersDialog();
        void setSelectedFolder(Folder selectedFolder);
        void closeDialog();
    }
    /**
     * Implemented by the caller; the presenter turns the dialog's choice into exactly one of these
     * calls.
     */
    interface AssignCallback{
        void onFolderSelected(Folder folder);
        void onCreateNewFolderCall();
        void onInboxSelected();
        void onSessionError();
    }
}

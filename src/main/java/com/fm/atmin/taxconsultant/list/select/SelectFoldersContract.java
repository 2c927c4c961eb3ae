/*
 * Declares the view and presenter sides of the folder-selection dialogs: the presenter decides
 * which dialog the view shows, and the view reports the user's choices back.
 */
package com.fm.atmin.taxconsultant.list.select;

import android.content.Context;

import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.util.List;

public interface SelectFoldersContract {

    interface View {
        void showLoadingDialog();
        void hideLoadingDialog();
        /**
         * The argument is a string resource id, which the view resolves.
         */
        void showMessage(int message);
        void showNoFoldersDialog();
        void showFoldersDialog(List<Folder> folderList);
        void setFolderAdded(List<Folder> folderList, String name);
    }

    interface Presenter {
        void start();
        Context getContext();
        void onFolderAdded(String name);
        void onCreateNewFolder();
        void onFoldersSelected(List<Folder> folderList);
    }

}

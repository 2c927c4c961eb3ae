/*
 * Pairs the folder list presenter and view. It adds sort-type control, list display, error
 * display, consultant lookup and scrolling on top of the shared folder and bon folder interfaces.
 */
package com.fm.atmin.bonfolder.folder.list;

import android.app.Activity;

import com.fm.atmin.BaseView;
import com.fm.atmin.bonfolder.BonFolderPresenterInterface;
import com.fm.atmin.bonfolder.BonFolderView;
import com.fm.atmin.bonfolder.folder.FolderPresenterInterface;

public interface FolderListContract {
    interface Presenter extends FolderPresenterInterface, BonFolderPresenterInterface {
        /**
         * The type is an integer filter code; the fragment offers codes 1 to 5.
         */
        void changeSortType(int type);

        int getSortType();
    }

    interface View extends BaseView<Presenter>, BonFolderView {
        void showError(String message);

        void showFolders();

        void getTaxConsultant();

        void scrollToPosition(final int position);

        Activity getActivity();
    }
}

/*
 * Declares the two sides of the bon list screen: a view that can leave the screen or switch to
 * paperbin mode, and a presenter that exposes its folder and loads further pages.
 */
package com.fm.atmin.bonfolder.folder.content.bonlist;

import com.fm.atmin.BaseView;
import com.fm.atmin.bonfolder.BonFolderPresenterInterface;
import com.fm.atmin.bonfolder.BonFolderView;
import com.fm.atmin.data.source.bonfolder.model.Folder;

public interface BonListContract {

    interface View extends BaseView<Presenter>, BonFolderView {
        void goBack();

        void setInPaperbin();
    }

    interface Presenter extends BonFolderPresenterInterface {

        Folder getFolder();

        void loadNextPage();
    }
}

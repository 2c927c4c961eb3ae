/*
 * Declares the view and presenter roles for the paper bin list. The presenter pages through the
 * paper bin and restores items and can undo the last delete or restore. The view is told which
 * items were deleted or restored.
 */
package com.fm.atmin.bonfolder.bon.paperbin.paperbinlist;

import com.fm.atmin.BaseView;
import com.fm.atmin.bonfolder.BonFolderPresenterInterface;
import com.fm.atmin.bonfolder.BonFolderView;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface PaperbinListContract {

    interface View extends BaseView<Presenter>,BonFolderView {



        /**
         * The list holds the affected items. When singleRestoring is true, the fragment picks its
         * message from the first item only, so the list must not be empty.
         */
        void onItemsDeleted(BonFolderList bonFolderList,boolean singleRestoring);

        void onItemsRestored(BonFolderList bonFolderList,boolean singleRestoring);
    }

    interface Presenter extends BonFolderPresenterInterface {

        void loadNextPage();

        void restoreItem(BonFolder bonFolder);

        void restoreItems();

        void undoDeleteAction();

        void undoRestoreAction();


    }
}

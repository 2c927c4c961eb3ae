/*
 * Defines the two sides of the inbox screen. The View side is driven by the presenter to hide the
 * import widgets and show an import count. The Presenter side is called by the view for list
 * refreshes, deletes, sorting and demo import.
 */
package com.fm.atmin.bonfolder.bon.inbox;

import com.fm.atmin.BaseView;
import com.fm.atmin.bonfolder.BonFolderPresenterInterface;
import com.fm.atmin.bonfolder.BonFolderView;

public interface InboxContract {

    interface View extends BaseView<Presenter>, BonFolderView {
        void setDemoAnimation();
        void setImportingViewGone();
        void setImportingButtonGone();
        void setImportingCount(int receiptsCount);

    }

    interface Presenter extends BonFolderPresenterInterface {

        void updateInboxList();

        void onImportDemoReceiptsClicked();

        void forceRefreshList(boolean isUpdateDemo);

        void onDeleteClicked(int position);

        void changeSortType(int type);
    }
}

/*
 * Defines both sides of the bon detail screen. The presenter handles deletion, moving between
 * folder and inbox, unclaiming, favoriting and the session. The view gets calls back to show
 * detail data, loading state, snackbar messages, favorite state and session errors.
 */
package com.fm.atmin.bonfolder.bon.detail;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;

public interface BonDetailContract {

    interface View extends BaseView<Presenter> {
        void setLoading(boolean active);
        boolean getLoading();
        void onDeleted(boolean completed);
        void onBonMoved(boolean completed);
        void setData(GetBonDetailResponseEntity bon, int statusId);
        void setNoData();
        void hideNoData();
        Context getContextObject();
        void showSnackBar(int message);
        void showLoadingView();
        void hideLoadingView();
        void setFavorite();
        void showFavorite();
        void sessionError();
        void hideActionBar();
        void showTextMenuItems();

    }

    /**
     * Apart from delete and setFolder, presenter calls take no arguments, so the presenter itself
     * holds the bon being shown.
     */
    interface Presenter extends BasePresenter {
        Session getSession();
        void delete(final boolean archived);
        void setFolder(Folder folder);
        void setInbox();
        void onUnclaimBon();
        void onFavoriteClicked();
    }
}

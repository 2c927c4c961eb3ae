/*
 * Pairs the paperbin screen's view and presenter: the presenter offers the three bin actions, and
 * the view receives their outcomes along with the context and root view the presenter needs for
 * toasts and snackbars.
 */
package com.fm.atmin.bonfolder.bon.paperbin;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

public interface PaperbinContract {

    interface View extends BaseView<Presenter> {

        Context getContextObject();

        void sessionError();

        void showNoPaperbin();

        void onAfterPaperbinDeleted();

        android.view.View getActivityView();

        void onPaperbinRecovered();

        void onEmptyPapterbin();
    }

    interface Presenter extends BasePresenter {

        void clearPaperbin();

        void recoverPaperBin();

        void undoClearPaperbin();
    }
}

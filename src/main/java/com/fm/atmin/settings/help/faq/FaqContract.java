/*
 * Pairs the FAQ presenter with the callbacks its view must offer; the presenter drives the view
 * only through these methods and those inherited from BaseView.
 */
package com.fm.atmin.settings.help.faq;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

public interface FaqContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {

        void sessionError();
        void setContent(String content);
        void onContentChanged(String content);
        void setNoContentAvailable();
        void setNoNetworkAvailable();
        Context getContextObject();

    }

}

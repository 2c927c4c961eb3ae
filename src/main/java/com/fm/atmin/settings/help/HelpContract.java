/*
 * Declares the help screen's contract: the presenter fetches a value by key, and the view receives
 * it, a refreshed value, or a no-value, no-network or session error.
 */
package com.fm.atmin.settings.help;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

/**
 * Settings Help Contract
 */
public interface HelpContract {
    interface View extends BaseView<Presenter> {
        void refreshValue(String title);

        void setValue(String title);

        void setNoValueAvailable();

        void setNoNetworkAvailable();

        void sessionError();

        Context getContextObject();
    }

    interface Presenter extends BasePresenter {
        void getValue(String key);

    }

}

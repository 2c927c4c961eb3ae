/*
 * Declares the two sides of the release delay screen: the view checks the option matching a value
 * string, and the presenter reads and saves that string, reporting whether the save succeeded.
 */
package com.fm.atmin.settings.account.release;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

/**
 * Settings Account Release option Contract
 */
public interface ReleaseContract {
    interface View extends BaseView<Presenter> {
        void setOptionSelected(String delayTime);

        Context getContextObject();
    }

    interface Presenter extends BasePresenter {
        String getOption();

        boolean setOption(String delayTime);
    }

}

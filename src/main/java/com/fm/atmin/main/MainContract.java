/*
 * Defines the contract between the main screen and its presenter. The view exposes its context and
 * activity, and it receives navigation-header updates, loading-state changes, session errors and
 * logout results. The presenter loads, refreshes and clears the profile.
 */
package com.fm.atmin.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

public interface MainContract {

    interface View extends BaseView<Presenter> {

        Presenter getPresenter();

        Context getContextObject();

        Activity getActivity();

        void showImageLoading();

        void hideImageLoading();

        void sessionError();

        void setNavigationHeaderName(String name, String username);

        void setNavigationHeaderImage(Bitmap image);

        void setNoNavigationHeaderImage();

        void onLoggedOut(boolean showResult);

    }

    interface Presenter extends BasePresenter {

        void updateProfile();

        void loadProfile();

        /**
         * In MainPresenter, removeData decides whether local data is cleared even when deleting
         * the session fails; showResult is passed through to the view.
         */
        void logout(boolean removeData, boolean showResult);

        void setEmail(String email);

    }

}

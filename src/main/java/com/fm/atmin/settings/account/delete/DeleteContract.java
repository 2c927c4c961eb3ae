package com.fm.atmin.settings.account.delete;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

/**
 * Contract between the account deletion screen and its presenter.
 */
public interface DeleteContract {
    interface Presenter extends BasePresenter {
        /**
         * Deletes the user account after checking the given input
         * @param password password to validate before account deletion
         * @param email email to validate before account deletion
         */
        void deleteAccount(String password, String email);
    }

    /**
     * The view reports errors by string resource ID and supplies a context for session and storage
     * work.
     */
    interface View extends BaseView<Presenter> {
        /**
         * Shows an error on the password field.
         * @param stringId ID of the String to be shown
         */
        void setPasswordError(int stringId);

        /**
         * Called when a deletion is done
         */
        void onAccountDeleted();

        /**
         * Fetches the current context object
         * @return the context of the view
         */
        Context getContextObject();

        /**
         * Called on session error
         */
        void sessionError();

    }
}

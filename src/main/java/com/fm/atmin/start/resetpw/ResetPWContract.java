/*
 * Declares the presenter's single reset call and the view callbacks it reports through.
 */
package com.fm.atmin.start.resetpw;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

public interface ResetPWContract {

    interface Presenter extends BasePresenter {
        /**
         * ResetPWActivity passes the username as the first argument and the email as the second.
         */
        void reset(String email, String user);
    }

    interface View extends BaseView<Presenter> {

        void showResetSuccess();

        void showResetFailure();

        void setEmailInvalid(int email_not_valid);

        void setUsernameInvalid(int email_not_valid);

        void hideKeyboard();
    }
}

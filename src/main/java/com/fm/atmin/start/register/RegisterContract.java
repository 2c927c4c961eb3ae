/*
 * Pairs the registration presenter, which validates form data, checks username availability and
 * logs in after signing up, with the view that shows each outcome.
 */
package com.fm.atmin.start.register;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

public interface RegisterContract {

    interface Presenter extends BasePresenter{
        void register(RegisterModel registerData);

        void checkUsername(String username);

        void loginAfterSuccessfulRegistration(String username, String password, String classname, Context context);
    }

    interface View extends BaseView<Presenter> {

        void setFirstnameMissing();

        void setLastnameMissing();

        void setUsernameMissing(String dotMissing);

        void setPasswordMissing();

        void setPassword2Missing();

        void setDataNotValid();

        void routeToMain();

        void resetPassword();

        void resetPassword2();

        void onRegisterSuccess(String username);

        void setPasswordInvalid(int error_email_not_valid);

        void setUsernameInvalid(int error_register_username_invalid);

        void setUsernameInUse();

        void onUsernameValid(boolean valid);

        /**
         * RegisterPresenter passes true both when the check succeeds and when it fails
         * technically, and false when the name is already taken.
         */
        void onUsernameChecked(boolean existing);

        void setRegisterError();

        void setLoading(boolean loading);

        void setValid(boolean valid);
    }
}

/*
 * Pairs the password presenter, which takes a PasswordModel to change the password, with the view
 * callbacks it uses to report field errors, success and session failure and to obtain a Context.
 */
package com.fm.atmin.settings.account.password;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.settings.account.password.model.PasswordModel;

public interface PasswordContract {
    interface Presenter extends BasePresenter {
        void changePassword(PasswordModel passwordModel);
    }

    interface View extends BaseView<Presenter> {
        void setNewPasswordError(int errorMessageResId);
        void setOldPasswordError(int errorMessageResId);
        void setNewPassword2Error(int errorMessageResId);

        void onPasswordChanged();

        Context getContextObject();

        void sessionError();
    }
}

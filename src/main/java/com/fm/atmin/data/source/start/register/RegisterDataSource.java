/*
 * Contract for registration, where getRegister submits a user while checkUsername and checkEmail
 * test candidate values. Each operation reports through its own callback interface, whose methods
 * separate success, values already in use, an invalid username and generic failure. Unlike the
 * login callback, none of these failure methods carries a message.
 */
package com.fm.atmin.data.source.start.register;

import com.fm.atmin.data.source.start.register.remote.model.CheckEmailRequestBody;
import com.fm.atmin.data.source.start.register.remote.model.CheckUsernameRequestBody;
import com.fm.atmin.data.source.start.register.remote.model.RegisterRequestBody;

public interface RegisterDataSource {
    interface GetRegisterCallback {
        void onRegisterLoaded();
        void onDataFailure();
        void onDataNotAvailable();
        void onUserAlreadyExisting();
    }

    interface CheckUsernameCallback {
        void onUsernameInvalid();
        void onUsernameAlreadyInUse();
        void onUsernameChecked();
        void onDataFailure();
    }

    interface CheckEmailCallback {
        void onEmailAlreadyInUse();
        void onEmailChecked();
        void onDataFailure();
    }

    void getRegister(RegisterRequestBody user, GetRegisterCallback callback);
    void checkUsername(CheckUsernameRequestBody user, CheckUsernameCallback callback);
    void checkEmail(CheckEmailRequestBody user, CheckEmailCallback callback);
}

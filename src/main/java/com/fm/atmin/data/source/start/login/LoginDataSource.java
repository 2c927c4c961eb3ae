/*
 * Contract for asynchronous login, where getLogin reports its outcome through GetLoginCallback's
 * four methods: success, failure with a message, data not available and unconfirmed email.
 */
package com.fm.atmin.data.source.start.login;

import com.fm.atmin.data.source.start.login.remote.model.AuthenticationResponse;

public interface LoginDataSource {

    interface GetLoginCallback {
        void onLoginLoaded(AuthenticationResponse model);
        void onDataFailure(String error);
        void onDataNotAvailable();
        void onEmailNotConfirmed();
    }

    void getLogin(String username, String password, String refresh_token, LoginDataSource.GetLoginCallback callback);
}

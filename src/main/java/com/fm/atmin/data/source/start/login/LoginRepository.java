/*
 * Process-wide singleton that forwards login requests to a LoginDataSource and filters the results
 * before they reach the caller. getInstance builds the instance on the first call and ignores its
 * argument afterwards. destroyInstance also clears the LoginRemoteDataSource singleton, so the
 * next getInstance wires in whatever source it is given. Each failure path destroys the Session
 * before notifying the caller.
 */
package com.fm.atmin.data.source.start.login;

import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.start.login.remote.LoginRemoteDataSource;
import com.fm.atmin.data.source.start.login.remote.model.AuthenticationResponse;

public class LoginRepository implements LoginDataSource {

    private static LoginRepository INSTANCE = null;
    private LoginDataSource loginRemoteDataSource;

    private LoginRepository(LoginDataSource loginRemoteDataSource) {
        this.loginRemoteDataSource = loginRemoteDataSource;
    }

    public static LoginRepository getInstance(LoginDataSource remoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new LoginRepository(remoteDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        LoginRemoteDataSource.destroyInstance();
        INSTANCE = null;
    }

    @Override
    public void getLogin(String username, String password, String refresh_token, final GetLoginCallback callback) {
        loginRemoteDataSource.getLogin(username, password, refresh_token, new GetLoginCallback() {
            @Override
            public void onLoginLoaded(AuthenticationResponse model) {
                boolean valid;
                try {
                    // A null model or access_token throws here and is reported as a failure, and
                    // an empty token is rejected too, so only a non-empty token reaches the
                    // caller.
                    valid = !model.access_token.equals("");
                } catch (Exception e) {
                    // Calls this wrapper's own onDataFailure, so the Session is destroyed before
                    // the caller is told.
                    onDataFailure("Exception: " + e.getMessage());
                    return;
                }
                if (valid) {
                    callback.onLoginLoaded(model);
                } else
                    onDataFailure("ERROR");
            }

            @Override
            public void onDataNotAvailable() {
                Session.destroyInstance();
                callback.onDataNotAvailable();
            }

            @Override
            public void onDataFailure(String error) {
                Session.destroyInstance();
                callback.onDataFailure(error);
            }

            @Override
            public void onEmailNotConfirmed() {
                Session.destroyInstance();
                callback.onEmailNotConfirmed();
            }
        });
    }
}

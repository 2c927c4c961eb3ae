/*
 * Validates login form input, optionally strips a staff domain suffix from the username, and then
 * authenticates through LoginRepository. login runs the local checks and hands off to
 * doAuthentication, which checks the network, shows the loading state and calls getLogin with a
 * callback. A non-empty access token is stored through the SessionRepository singleton together
 * with the username. Only when that storage reports success does the view route to the main
 * screen; the other outcomes shown end with a message on the view.
 */
package com.fm.atmin.start.login;

import com.fm.atmin.R;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.start.login.LoginDataSource;
import com.fm.atmin.data.source.start.login.LoginRepository;
import com.fm.atmin.data.source.start.login.remote.model.AuthenticationResponse;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View loginView;
    private LoginRepository repository;

    public LoginPresenter(LoginContract.View loginView, LoginRepository repository) {
        this.loginView = loginView;
        this.repository = repository;
        // The presenter registers itself with the view so the view can forward user actions to it.
        loginView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void login(String username, String password) {
        boolean loginOK = true;
        StringBuilder adjustedUsername = new StringBuilder();
        StringBuilder restString = new StringBuilder();
        // restString starts as the trimmed username and loses one leading character for each
        // character the loop below copies.
        restString.append(username.trim());

        loginView.hideKeyboard();

        //check username
        if (username.length() == 0) {
            // Only a zero-length raw string counts as empty, so a username made of spaces passes
            // this check.
            loginOK = false;
            loginView.setUsernameInvalid(R.string.start_login_username_empty);
        }

        boolean adminLogin = false;

        // strip the admin domain suffix from the username
        if (username.trim().contains("@staff.example")) {
            int cnt = 0;
            for (char c : username.trim().toCharArray()) {
                if (cnt < username.trim().toCharArray().length && !restString.toString().equalsIgnoreCase("@staff.example")) {
                    adjustedUsername.append(username.trim().charAt(cnt));
                    if (restString.length() > 0)
                        restString.deleteCharAt(0);
                } else {
                    break;
                }
                cnt++;
            }
            adminLogin = true;
        }

        //check password
        if (password.length() == 0) {
            loginOK = false;
            loginView.setPasswordInvalid(R.string.start_login_password_empty);
        }
        // Returns only after both checks have run, so both field errors can show at once. Past
        // this point the stripped name is sent only for admin logins, and other usernames are sent
        // untrimmed.
        if (!loginOK) {
            return;
        }
        //do login
        doAuthentication(adminLogin ? adjustedUsername.toString() : username, password);
    }

    private void doAuthentication(String username, String password) {
        if (!loginView.isNetworkAvailable()) {
            loginView.showError(R.string.start_login_no_network);
            return;
        }
        loginView.showLoading();

        // The third argument here is null, while RegisterPresenter passes a class name in that
        // position.
        repository.getLogin(username, password, null, new LoginDataSource.GetLoginCallback() {

            @Override
            public void onLoginLoaded(AuthenticationResponse response) {
                // A null or empty access token is handled exactly like a missing response.
                if (response.access_token == null) {
                    onDataNotAvailable();
                    return;
                }
                if (response.access_token.equals("")){
                    onDataNotAvailable();
                    return;
                }
                SessionRepository.getInstance().setSession(loginView.getContextObject(), username, response.access_token, response.refresh_token, new SessionDataSource.SetSessionCallback() {
                    @Override
                    public void onSessionSet() {
                        loginView.routeToMain();
                    }

                    @Override
                    public void onSessionError() {
                        loginView.hideLoading();
                        loginView.showText(R.string.start_login_unsuccessful);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                loginView.hideLoading();
                loginView.showText(R.string.start_login_unsuccessful);
            }

            @Override
            public void onDataFailure(String msg) {
                // Failure and unconfirmed-email results are dropped when the view is no longer
                // active; onDataNotAvailable does not check this.
                if (!loginView.isActive()) return;
                loginView.hideLoading();
                loginView.showError(R.string.start_login_unsuccessful_technical);
                loginView.showText(msg);
            }

            @Override
            public void onEmailNotConfirmed() {
                if (!loginView.isActive()) return;
                loginView.hideLoading();
                loginView.showText(R.string.login_email_not_confirmed);
                loginView.setEmailDialog();
            }
        });
    }
}

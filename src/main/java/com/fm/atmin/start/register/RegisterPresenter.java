/*
 * Drives the registration screen through three separate flows. register validates the form and
 * hands valid data to doRegister, checkUsername validates a username locally and then asks the
 * server about it, and loginAfterSuccessfulRegistration signs the new user in. Each server call
 * goes through a repository with a callback, and each callback reports back only through the
 * RegisterContract view. The login path also stores the session via the SessionRepository
 * singleton before routing to the main screen. Nothing in this class forces the username check to
 * run before register.
 */
package com.fm.atmin.start.register;

import android.content.Context;

import com.fm.atmin.R;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.start.login.LoginDataSource;
import com.fm.atmin.data.source.start.login.LoginRepository;
import com.fm.atmin.data.source.start.login.remote.model.AuthenticationResponse;
import com.fm.atmin.data.source.start.register.RegisterDataSource;
import com.fm.atmin.data.source.start.register.RegisterRepository;
import com.fm.atmin.data.source.start.register.remote.model.CheckUsernameRequestBody;
import com.fm.atmin.data.source.start.register.remote.model.RegisterRequestBody;
import com.fm.atmin.start.login.LoginContract;
import com.fm.atmin.utils.Utils;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View view;
    private RegisterRepository registerRepository;
    private LoginRepository loginRepository;
    private LoginContract.View loginView;

    public RegisterPresenter(RegisterContract.View view, RegisterRepository registerRepository, LoginRepository loginRepository) {
        this.view = view;
        this.registerRepository = registerRepository;
        this.loginRepository = loginRepository;
        view.setPresenter(this);
    }

    /**
     * Each check only clears one shared flag, so the view gets a single setDataNotValid call
     * rather than per-field errors.
     */
    @Override
    public void register(RegisterModel registerModel) {
        boolean valid = true;

        //Check firstname not empty
        if (registerModel.getFirstname().length() == 0) {
            valid = false;
        }

        //Check lastname not empty
        if (registerModel.getLastname().length() == 0) {
            valid = false;
        }

        //Check username not empty
        if (registerModel.getUsername().length() == 0) {
            valid = false;
        }

        //Check password not empty
        if (registerModel.getPassword().length() == 0) {
            valid = false;
        }

        //Check password2 not empty
        if (registerModel.getPassword2().length() == 0) {
            valid = false;
        }

        //Check password and password2 match
        if (!registerModel.getPassword().equals(registerModel.getPassword2())) {
            // String.equals compares exactly, so "Secret" and "secret " count as a mismatch.
            valid = false;
        }

        //data not valid
        if (!valid) {
            view.setDataNotValid();
            return;
        }
        doRegister(registerModel);
    }

    /**
     * The local format check runs first and needs no network, so a name that fails it never
     * reaches the server.
     */
    @Override
    public void checkUsername(String username) {
        //check username
        if (!Utils.isUsernameValid(username)) {
            view.setUsernameInvalid(R.string.start_register_username_invalid);
            view.setValid(false);
            return;
        }

        if (!view.isNetworkAvailable()) {
            view.showError(R.string.start_register_no_network);
            return;
        }
        // Each of the four callbacks below turns both loading indicators off again.
        view.setLoading(true);
        view.showLoading();
        registerRepository.checkUsername(new CheckUsernameRequestBody(username), new RegisterDataSource.CheckUsernameCallback() {

            @Override
            public void onUsernameChecked() {
                view.hideLoading();
                view.setLoading(false);
                view.setValid(true);
                view.onUsernameChecked(true);
            }

            // A technical failure still reports the name as checked with true and leaves setValid
            // unchanged.
            @Override
            public void onDataFailure() {
                view.hideLoading();
                view.setLoading(false);
                view.onUsernameChecked(true);
                view.showError(R.string.start_register_unsuccessful_technical);
            }

            @Override
            public void onUsernameAlreadyInUse() {
                view.hideLoading();
                view.setLoading(false);
                view.setValid(false);
                view.onUsernameChecked(false);
            }

            // A server-side format rejection goes to onUsernameValid rather than
            // onUsernameChecked.
            @Override
            public void onUsernameInvalid() {
                view.hideLoading();
                view.setLoading(false);
                view.setValid(false);
                view.onUsernameValid(false);

            }
        });
    }

    /**
     * Uses the same token checks as LoginPresenter. Here the class name is forwarded to getLogin,
     * and the caller supplies the context instead of the view.
     */
    @Override
    public void loginAfterSuccessfulRegistration(String username, String password, String classname, final Context context) {
        loginRepository.getLogin(username,password, classname,  new LoginDataSource.GetLoginCallback() {
            @Override
            public void onLoginLoaded(AuthenticationResponse response) {
                if (response.access_token == null) {
                    onDataNotAvailable();
                    return;
                }
                if (response.access_token.equals("")){
                    onDataNotAvailable();
                    return;
                }
                SessionRepository.getInstance().setSession(context, username, response.access_token, response.refresh_token, new SessionDataSource.SetSessionCallback() {
                    @Override
                    public void onSessionSet() {
                        view.routeToMain();
                    }

                    // Session errors, missing data and missing tokens only hide the loading
                    // indicator, without a message.
                    @Override
                    public void onSessionError() {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                view.hideLoading();
            }

            @Override
            public void onDataFailure(String msg) {
                if (!view.isActive()) return;
                view.hideLoading();
                view.showError(R.string.start_login_unsuccessful_technical);
            }

            @Override
            public void onEmailNotConfirmed() {

            }
        });
    }

    /**
     * Builds the request body with the password first, then first name, last name and username.
     */
    private RegisterRequestBody transformData(RegisterModel model) {
        return new RegisterRequestBody(model.getPassword(), model.getFirstname(), model.getLastname(), model.getUsername());
    }

    /**
     * When offline, both the error toast and setRegisterError are sent and the repository is not
     * called.
     */
    private void doRegister(final RegisterModel registerData) {
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.start_register_no_network);
            view.setRegisterError();
            return;
        }
        registerRepository.getRegister(transformData(registerData), new RegisterDataSource.GetRegisterCallback() {

            @Override
            public void onRegisterLoaded() {
                view.hideLoading();
                view.onRegisterSuccess(registerData.getUsername());
            }

            @Override
            public void onDataNotAvailable() {
                view.showError(R.string.start_register_unsuccessful_technical);
                view.setRegisterError();
            }

            @Override
            public void onDataFailure() {
                view.showError(R.string.start_register_unsuccessful_technical);
                view.setRegisterError();
            }

            // A duplicate account shows its own message and marks the username field as in use,
            // unlike the two technical failures.
            @Override
            public void onUserAlreadyExisting() {
                view.showError(R.string.start_register_user_email_already_in_use);
                view.setUsernameInUse();
            }
        });
    }

    @Override
    public void start() {

    }
}

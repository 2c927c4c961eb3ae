/*
 * Validates a password change and sends it through the account repository, using the username from
 * the session loaded in start. changePassword rejects empty fields, a mismatch, no network or a
 * missing session before sending anything. doChangePassword shows loading and handles each
 * repository outcome. An authentication failure refreshes the session with getSafeSession and
 * retries with the same model, and requestCounter bounds those retries. Success, a wrong password
 * and a data failure each reset the counter.
 */
package com.fm.atmin.settings.account.password;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.account.AccountDataSource;
import com.fm.atmin.data.source.settings.account.AccountRepository;
import com.fm.atmin.data.source.settings.account.remote.model.PasswordChangeRequestBody;
import com.fm.atmin.settings.account.password.model.PasswordModel;

public class PasswordPresenter implements PasswordContract.Presenter {




    private PasswordContract.View view;
    private AccountRepository repository;

    /**
     * Stays null until start's callback delivers it; changePassword refuses to send while it is
     * null.
     */
    private Session session;

    /**
     * With a limit of 10, each call increments the counter before sending. Eleven requests can go
     * out, and the twelfth call sees 11 > 10 and stops.
     */
    private final int maxRequests = 10;
    private int requestCounter = 0;


    public PasswordPresenter(PasswordContract.View view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        // Asynchronous: a change submitted before the session arrives gets the generic error
        // toast.
        SessionRepository.getInstance().getSession(view.getContextObject(),
                new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        PasswordPresenter.this.session = session;
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
    }

    @Override
    public void changePassword(PasswordModel passwordModel) {
        // All three empty fields are reported at once, unlike the activity's first-failure checks.
        boolean validated = true;
        if (passwordModel.getPassword().length() == 0) {
            view.setOldPasswordError(R.string.settings_account_password_password_missing);
            validated = false;
        }
        if (passwordModel.getNewPassword().length() == 0) {
            view.setNewPasswordError(R.string.settings_account_password_new_password_missing);
            validated = false;
        }
        if (passwordModel.getPassword2().length() == 0) {
            view.setNewPassword2Error(R.string.settings_account_password_new_password_missing);
            validated = false;
        }
        if (!validated) {
            return;
        }
        // Mismatch is checked only after all fields are non-empty, and its error goes to the
        // repeat field.
        if (!passwordModel.getNewPassword().equals(passwordModel.getPassword2())) {
            view.setNewPassword2Error(R.string.settings_account_password_password2_missing);
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.settings_account_password_no_network);
            return;
        }
        if (session == null) {
            view.showError(R.string.settings_account_password_error);
            return;
        }
        doChangePassword(passwordModel);
    }

    private void doChangePassword(final PasswordModel passwordModel) {
        // Reached only through repeated authentication-failure retries, since every other outcome
        // resets the counter to 0.
        if (requestCounter > maxRequests) {
            requestCounter = 0;
            // The loading indicator from the previous attempt is hidden on this path.
            view.hideLoading();
            view.setOldPasswordError(R.string.settings_account_password_error);
            return;
        }
        // Incremented before the request, so the limit counts requests actually sent.
        requestCounter++;
        view.showLoading();
        repository.changePassword(new PasswordChangeRequestBody(session.getUsername(),
                passwordModel.getPassword(),
                passwordModel.getNewPassword()),
                new AccountDataSource.ChangePasswordCallback() {
                    @Override
                    public void onPasswordChanged() {
                        view.onPasswordChanged();
                        // Counter reset so a later change starts with a full retry budget.
                        requestCounter = 0;
                    }

                    @Override
                    public void onAuthenticationFailure() {
                        // Gets a refreshed session and retries with the same model. The counter is
                        // not reset here, so repeated authentication failures run into the limit.
                        SessionRepository.getInstance().getSafeSession(view.getContextObject(),
                                new SessionDataSource.GetSessionCallback() {
                                    @Override
                                    public void onSessionLoaded(Session session) {
                                        PasswordPresenter.this.session = session;
                                        doChangePassword(passwordModel);
                                    }

                                    @Override
                                    public void onSessionError() {
                                        view.sessionError();
                                    }
                                });
                    }

                    @Override
                    public void onPasswordFailure() {
                        // A rejected current password is shown on that field, loading is hidden,
                        // and the counter resets.
                        view.setOldPasswordError(R.string.settings_account_password_wrong);
                        view.hideLoading();
                        requestCounter = 0;
                    }

                    @Override
                    public void onDataFailure() {
                        view.setOldPasswordError(R.string.settings_account_password_error);
                        view.hideLoading();
                        requestCounter = 0;
                    }
                });
    }
}

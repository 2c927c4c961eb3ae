/*
 * Drives account deletion for a DeleteContract.View. start loads the current session.
 * deleteAccount checks the network, non-empty input, a loaded session and that the email equals
 * the session's username, then asks AccountRepository to delete the user with the password. An
 * authentication failure reloads the session and repeats the whole call, counting attempts in
 * requestCounter so the loop ends after a limit. Success clears local data and tells the view.
 * session and requestCounter are the state these callbacks share.
 */
package com.fm.atmin.settings.account.delete;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.account.AccountDataSource;
import com.fm.atmin.data.source.settings.account.AccountRepository;
import com.fm.atmin.utils.Utils;

/**
 * Listens to user actions from the UI ({@link DeleteActivity}) and retrieves the data
 * from repository passing the result back to the view.
 */

public class DeletePresenter implements DeleteContract.Presenter {

    /**
     * The session is set asynchronously in start; deleteAccount shows an error while it has not
     * loaded.
     */
    private DeleteContract.View view;
    private AccountRepository repository;
    private Session session;
    /**
     * Counts requests sent since the last reset. It is reset on success, data failure, wrong
     * password and when the limit trips, so it grows only across authentication-failure retries.
     */
    private int requestCounter = 0;
    private final int maxRequests = 10;

    public DeletePresenter(DeleteContract.View view,
                           AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        SessionRepository.getInstance()
                .getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {

                    @Override
                    public void onSessionLoaded(Session session) {
                        DeletePresenter.this.session = session;
                    }

                    @Override
                    public void onSessionError() {
                        // On error session stays null, so any later deleteAccount call stops at
                        // the session check.
                        view.sessionError();
                    }
                });
    }

    @Override
    public void deleteAccount(final String password, final String email) {
        // Hiding first means every early return below leaves no loading indicator; only a sent
        // request shows it again.
        view.hideLoading();
        if (!view.isNetworkAvailable()) {
            // Prevent account deletion when no network
            view.showError(R.string.settings_account_delete_no_network);
            return;
        }
        if (!password.equals("") && !email.equals("")) {
            if (session == null) {
                // Session not loaded yet, or loading failed
                view.showError(R.string.settings_account_delete_error);
                return;
            }
            if (!email.equals(session.getUsername())) {
                // Prevent account deletion with other email than the one user
                // authenticated with
                view.showError(R.string.settings_account_delete_email_error);
                return;
            }

            // Trace: counter values 0 through 10 each send a request and increment, so up to
            // eleven requests go out. The next call sees 11 > 10, resets the counter to 0 and
            // shows an error instead.
            if (requestCounter > maxRequests) {
                // Too many retries
                requestCounter = 0;
                view.showError(R.string.settings_account_delete_error);
            } else {
                requestCounter++;
                view.showLoading();
                // Only the password goes to the repository; the email is used solely for the local
                // match above.
                repository.deleteUser(password, new AccountDataSource.DeleteUserCallback() {
                    @Override
                    public void onUserDeleted() {
                        view.hideLoading();
                        requestCounter = 0;
                        deleteUser();
                    }

                    @Override
                    public void onAuthenticationFailure() {
                        // Reload the session before retrying
                        SessionRepository
                                .getInstance()
                                .getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                                    // The reloaded session replaces the old one. deleteAccount
                                    // then repeats with the same input, re-checking the email
                                    // against the new username and counting another attempt.
                                    @Override
                                    public void onSessionLoaded(Session session) {
                                        DeletePresenter.this.session = session;
                                        deleteAccount(password, email);
                                    }

                                    @Override
                                    public void onSessionError() {
                                        view.sessionError();
                                    }
                                });
                    }

                    @Override
                    public void onDataFailure() {
                        requestCounter = 0;
                        view.hideLoading();
                        view.showError(R.string.settings_account_delete_error);
                    }

                    @Override
                    public void onPasswordWrong() {
                        requestCounter = 0;
                        view.hideLoading();
                        view.showError(R.string.settings_account_delete_password_wrong);
                        // A wrong password is both shown as a toast and set as an error on the
                        // password field.
                        view.setPasswordError(R.string.settings_account_delete_password_wrong);
                    }
                });
            }

        } else {
            view.showError(R.string.settings_account_delete_input_error);
        }
    }

    /**
     * session is non-null here, because deleteAccount returns before sending any request without
     * one. Local cleanup runs before onAccountDeleted, so the data is gone before the view is
     * told.
     */
    private void deleteUser() {
        // Delete profile picture from storage
        Utils.deleteImageFromStorage(view.getContextObject(), session.getIdentifier());
        // Clear all the locally stored information about user
        Utils.clearRepositories();
        view.onAccountDeleted();
    }

}

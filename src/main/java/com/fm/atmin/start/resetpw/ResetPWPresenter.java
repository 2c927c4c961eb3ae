/*
 * Presenter for the password-reset screen: it checks the entered username and email, checks for a
 * network connection, and then asks the repository to send a reset request. Results come back
 * through the view; nothing is returned to the caller. The view shows a loading state while the
 * request runs, and the callback clears it in every outcome before showing success or failure.
 */
package com.fm.atmin.start.resetpw;

import com.fm.atmin.R;
import com.fm.atmin.data.source.start.resetpw.RecoverDataDataSource;
import com.fm.atmin.data.source.start.resetpw.RecoverDataRepository;
import com.fm.atmin.data.source.start.resetpw.remote.model.ResetPWRequestBody;

public class ResetPWPresenter implements ResetPWContract.Presenter {

    private ResetPWContract.View resetView;

    private RecoverDataRepository recoverDataRepository;

    public ResetPWPresenter(ResetPWContract.View resetView, RecoverDataRepository recoverDataRepository) {
        this.resetView = resetView;
        this.recoverDataRepository = recoverDataRepository;
    }

    @Override
    public void start() {
    }

    @Override
    public void reset(String username, String email) {
        resetView.hideKeyboard();

        // Both fields are checked before returning, so an empty email and an empty username are
        // both flagged in one pass. Both arguments must be non-null, because trim() is called on
        // them.
        boolean validData = true;

        if (email.trim().length() == 0) {
            resetView.setEmailInvalid(R.string.start_resetpw_email_empty);
            validData = false;
        }
        if (username.trim().length() == 0) {
            resetView.setUsernameInvalid(R.string.start_register_username_invalid);
            validData = false;
        }

        if (!validData) {
            return;
        }

        // The network check runs only after the input is valid, so an offline user with empty
        // fields sees the field errors and not the network error.
        if (!resetView.isNetworkAvailable()) {
            resetView.showError(R.string.start_resetpw_no_network);
            return;
        }

        resetView.showLoading();

        recoverDataRepository.getResetPassword(new ResetPWRequestBody(username, email), new RecoverDataDataSource.GetResetPWCallback() {
            @Override
            public void onResetPWLoaded() {
                resetView.hideLoading();
                resetView.showResetSuccess();
            }
            // This path shows the same success message as a completed reset, so the view cannot
            // tell whether the email was found.
            @Override public void onNoEmailFound() {
                resetView.hideLoading();
                resetView.showResetSuccess();
            }
            @Override
            public void onDataFailure() {
                resetView.hideLoading();
                resetView.showResetFailure();
            }
        });
    }
}

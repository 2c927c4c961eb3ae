/*
 * Defines the contract for account recovery: resending the verification email, requesting a
 * password reset and recovering a forgotten username. Each operation is asynchronous and reports
 * its outcome through its own callback interface, not through a return value.
 * RecoverDataRepository implements it by delegating to RecoverDataRemoteDataSource, which maps
 * HTTP statuses onto these callback methods.
 */
package com.fm.atmin.data.source.start.resetpw;

import com.fm.atmin.data.source.start.resetpw.remote.model.RecoverUserRequestBody;
import com.fm.atmin.data.source.start.resetpw.remote.model.ResendVerificationEmailRequest;
import com.fm.atmin.data.source.start.resetpw.remote.model.ResetPWRequestBody;

public interface RecoverDataDataSource {

    void resendVerificationEmail(ResendVerificationEmailRequest resendVerificationEmailRequest, VerificationEmailCallback callback);

    void getResetPassword(ResetPWRequestBody resetPWRequestBody, GetResetPWCallback callback);

    void recoverUsername(RecoverUserRequestBody recoverUserRequestBody, RecoverUsernameCallback callback);

    interface VerificationEmailCallback {

        void onEmailSent();

        void onDataFailure();

        /**
         * The remote source calls this when the server answers 400 to a resend request.
         */
        void onEmailAlreadyVerified();
    }

    interface GetResetPWCallback {

        void onResetPWLoaded();

        /**
         * The remote source calls this when the server answers 404, meaning no matching username
         * or email exists.
         */
        void onNoEmailFound();

        void onDataFailure();

    }

    interface RecoverUsernameCallback {

        void onRequestSent();

        void onDataFailure();

    }

}

/*
 * Performs the recovery requests through the injected RecoverDataService and turns each HTTP reply
 * into one callback method. Each method creates a Retrofit Call, enqueues it and then switches on
 * the status code in onResponse. A transport failure in onFailure always leads to onDataFailure.
 * The status that counts as success differs by operation: 200 or 204 for resending the email and
 * recovering the username, but only 200 for a password reset. One shared instance sits in a static
 * field, created by getInstance and cleared by destroyInstance.
 */
package com.fm.atmin.data.source.start.resetpw.remote;

import android.util.Log;

import com.fm.atmin.data.source.start.resetpw.RecoverDataDataSource;
import com.fm.atmin.data.source.start.resetpw.remote.model.RecoverUserRequestBody;
import com.fm.atmin.data.source.start.resetpw.remote.model.ResendVerificationEmailRequest;
import com.fm.atmin.data.source.start.resetpw.remote.model.ResetPWRequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecoverDataRemoteDataSource implements RecoverDataDataSource {

    private static final String LOG_TAG = RecoverDataRemoteDataSource.class.getSimpleName();

    private static RecoverDataRemoteDataSource INSTANCE = null;

    private RecoverDataService service;

    private RecoverDataRemoteDataSource(RecoverDataService resetPasswordService) {
        service = resetPasswordService;
    }

    /**
     * Returns the existing instance when there is one, and ignores the service argument in that
     * case.
     */
    public static RecoverDataRemoteDataSource getInstance(RecoverDataService resetPasswordService) {
        if (INSTANCE == null) {
            INSTANCE = new RecoverDataRemoteDataSource(resetPasswordService);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void resendVerificationEmail(final ResendVerificationEmailRequest request, final VerificationEmailCallback callback) {
        Call<Void> resendVerificationCall = service.resendVerificationEmail(request);

        // The request is sent asynchronously, and exactly one of onResponse or onFailure is later
        // invoked.
        resendVerificationCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                int responseCode = response.code();

                // Any status except 200, 204 and 400, a 500 for example, becomes a general data
                // failure.
                switch (responseCode) {
                    case 200:
                    case 204:
                        callback.onEmailSent();
                        break;
                    case 400:
                        // A 400 reply is read as an account that is already verified, not as a
                        // malformed request.
                        callback.onEmailAlreadyVerified();
                        break;
                    default:
                        callback.onDataFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // This failure path calls back without logging the error.
                callback.onDataFailure();
            }
        });
    }

    @Override
    public void getResetPassword(ResetPWRequestBody resetPWRequestBody, final GetResetPWCallback callback) {
        Call<Void> resetPWCall = service.resetPassword(resetPWRequestBody);

        resetPWCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int responseCode = response.code();

                // Only 200 counts as success here, so a 204 reply falls to onDataFailure even
                // though the other two operations accept it.
                switch (responseCode) {
                    case 200:
                        callback.onResetPWLoaded();
                        break;
                    case 404:
                        //Username or E-Mail not found
                        callback.onNoEmailFound();
                        break;
                    default:
                        callback.onDataFailure();
                        break;

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void recoverUsername(RecoverUserRequestBody recoverUserRequestBody, final RecoverUsernameCallback callback) {
        Call<Void> recoverUsernameCall = service.recoverUsername(recoverUserRequestBody);

        recoverUsernameCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int responseCode = response.code();

                // Statuses other than 200 and 204 are failures.
                switch (responseCode) {
                    case 200:
                    case 204:
                        //E-Mail has been sent with username
                        callback.onRequestSent();
                        break;
                    // Listing 400 next to default gives it the same data failure as any unlisted
                    // status.
                    case 400:
                    default:
                        callback.onDataFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // The stack trace is printed first, and then the caller is told about the failure.
                t.printStackTrace();
                callback.onDataFailure();
            }
        });
    }
}

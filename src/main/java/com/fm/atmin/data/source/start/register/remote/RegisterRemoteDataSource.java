/*
 * Sends the registration, username-check and email-check requests through the injected
 * RegisterService and turns each reply into exactly one callback method. Each method builds a
 * Retrofit Call and enqueues it asynchronously. On a reply, it switches on the HTTP status to pick
 * the callback. A transport failure, seen in onFailure, always ends in onDataFailure. One shared
 * instance lives in a static field: getInstance creates it lazily and destroyInstance clears it.
 */
package com.fm.atmin.data.source.start.register.remote;

import android.util.Log;

import com.fm.atmin.data.source.start.register.RegisterDataSource;
import com.fm.atmin.data.source.start.register.remote.model.CheckEmailRequestBody;
import com.fm.atmin.data.source.start.register.remote.model.CheckUsernameRequestBody;
import com.fm.atmin.data.source.start.register.remote.model.CheckUsernameResponse;
import com.fm.atmin.data.source.start.register.remote.model.RegisterRequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterRemoteDataSource implements RegisterDataSource {

    private static final String LOG_TAG = RegisterRemoteDataSource.class.getSimpleName();

    /**
     * Shared instance. It holds the service passed on the first getInstance call after creation or
     * after destroyInstance.
     */
    private static RegisterRemoteDataSource INSTANCE;

    private RegisterService service;

    private RegisterRemoteDataSource(RegisterService registerService) {
        service = registerService;
    }

    /**
     * Returns the existing instance when there is one, so the registerService argument is ignored
     * until destroyInstance has run.
     */
    public static RegisterRemoteDataSource getInstance(RegisterService registerService) {
        if (INSTANCE == null) {
            INSTANCE = new RegisterRemoteDataSource(registerService);
        }
        return INSTANCE;
    }

    /**
     * After this call, the next getInstance builds a new instance around whatever service it is
     * given.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void getRegister(RegisterRequestBody body, final GetRegisterCallback callback) {
        // Creating the Call sends nothing yet; the request only goes out when enqueue runs.
        Call<Void> registerCall = service.registerUser(body);

        // enqueue returns at once, and Retrofit later invokes either onResponse or onFailure for
        // this call.
        registerCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int responseCode = response.code();

                // Every HTTP status reaches onResponse, including error statuses. So 200 means
                // registered, 401 goes to onDataNotAvailable and 409 means the user exists. Any
                // other code, 500 for example, falls to onDataFailure.
                switch (responseCode) {
                    case 200:
                        callback.onRegisterLoaded();
                        break;
                    case 401:
                        callback.onDataNotAvailable();
                        break;
                    case 409:
                        //User already exists
                        callback.onUserAlreadyExisting();
                        break;
                    default:
                        callback.onDataFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Reached for network or conversion errors, which carry no status code; the
                // callback fires before the message is logged.
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void checkUsername(CheckUsernameRequestBody body, final CheckUsernameCallback callback) {
        Call<CheckUsernameResponse> checkUsernameCall = service.checkUsername(body);

        checkUsernameCall.enqueue(new Callback<CheckUsernameResponse>() {
            @Override
            public void onResponse(Call<CheckUsernameResponse> call, Response<CheckUsernameResponse> response) {
                int responseCode = response.code();

                // Only a 200 reply is read for its body, because the decision rests on the Content
                // flag there rather than on the status.
                switch (responseCode) {
                    case 200:
                        // A Content value of true means the username is free; false means it is
                        // already taken.
                        if (response.body().Content) {
                            callback.onUsernameChecked();
                        } else {
                            callback.onUsernameAlreadyInUse();
                        }
                        break;
                    // A 400 reply is reported as an invalid username, which is different from a
                    // taken one.
                    case 400:
                        callback.onUsernameInvalid();
                        break;
                    default:
                        callback.onDataFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<CheckUsernameResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void checkEmail(CheckEmailRequestBody body, final CheckEmailCallback callback) {
        Call<Void> checkEmailCall = service.checkEmail(body);

        checkEmailCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int responseCode = response.code();

                // Statuses other than 200, 204, 400 and 409 are treated as a data failure.
                switch (responseCode) {
                    //case 200 & case 204 - Email is available
                    case 200:
                    case 204:
                        callback.onEmailChecked();
                        break;
                    // Here a 400 reply ends in the same general failure as the default branch,
                    // while 409 is the only status reported as a taken email.
                    case 400:
                        callback.onDataFailure();
                        break;
                    //Email already in use / there is a user with that email
                    case 409:
                        callback.onEmailAlreadyInUse();
                        break;
                    default:
                        callback.onDataFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Unlike the other two methods, this prints the stack trace instead of logging it
                // under LOG_TAG.
                t.printStackTrace();
                callback.onDataFailure();
            }
        });
    }
}

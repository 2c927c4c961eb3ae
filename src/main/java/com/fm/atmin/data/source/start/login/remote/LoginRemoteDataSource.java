/*
 * Sends an OAuth 2 token request through LoginService and maps the HTTP result onto
 * GetLoginCallback. getLogin picks the password grant when a password is given and the
 * refresh-token grant otherwise, then enqueues the call. Status 200 goes to onLoginLoaded, 400 and
 * 401 to credential or email errors, and other codes to onDataFailure. The singleton keeps the
 * first LoginService passed in until destroyInstance clears it.
 */
package com.fm.atmin.data.source.start.login.remote;

import android.util.Log;

import com.fm.atmin.data.source.start.login.LoginDataSource;
import com.fm.atmin.data.source.start.login.remote.model.AuthenticationResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRemoteDataSource implements LoginDataSource {

    private static LoginRemoteDataSource INSTANCE = null;
    private static final String LOG_TAG = LoginRemoteDataSource.class.getSimpleName();
    private LoginService service;

    private LoginRemoteDataSource(LoginService service) {
        this.service = service;
    }

    public static LoginRemoteDataSource getInstance(LoginService service) {
        if (INSTANCE == null) {
            INSTANCE = new LoginRemoteDataSource(service);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void getLogin(String username, String password, String refresh_token, final GetLoginCallback callback) {
        Call<AuthenticationResponse> call;
        // Password login when a password is given, otherwise refresh the token
        if (password != null) {
            // Both grants send the same client id, secret and scope, and the password grant also
            // forwards refresh_token.
            call = service.authenticateUser(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    username,
                    password,
                    "password",
                    "mobile_api:app_access offline_access",
                    refresh_token
            );
        } else {
            call = service.authenticateUserWithRefreshToken(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "refresh_token",
                    "mobile_api:app_access offline_access",
                    refresh_token
            );
        }

        // enqueue runs the request asynchronously, so getLogin returns before any callback fires.
        call.enqueue(new Callback<AuthenticationResponse>() {
            @Override
            public void onResponse(Call<AuthenticationResponse> call, Response<AuthenticationResponse> response) {
                switch (response.code()) {
                    case 200: {
                        // The body is passed unchecked, and LoginRepository rejects a null body or
                        // an empty access_token.
                        callback.onLoginLoaded(response.body());
                    }
                    break;

                    case 400:
                    case 401: {
                        try {
                            // The error body is read as JSON with an error_type field, compared
                            // ignoring case, so invalid_credentials matches INVALID_CREDENTIALS.
                            JSONObject responseObject = new JSONObject(response.errorBody().string());
                            String errorType = responseObject.getString("error_type");

                            if (errorType.equalsIgnoreCase(LoginError.INVALID_CREDENTIALS.toString())) {
                                // Invalid credentials are reported as data not available rather
                                // than as a failure.
                                callback.onDataNotAvailable();
                                return;
                            } else if (errorType.equalsIgnoreCase(LoginError.EMAIL_NOT_CONFIRMED.toString())) {
                                callback.onEmailNotConfirmed();
                                return;
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }

                        // Reached when error_type matches neither LoginError value, or is missing,
                        // or the body cannot be read or parsed.
                        callback.onDataNotAvailable();
                        break;
                    }

                    default: {
                        try {
                            // Other status codes are read as JSON carrying a Message field, passed
                            // on as the failure text.
                            JSONObject jobj = new JSONObject(response.errorBody().string());
                            callback.onDataFailure(jobj.getString("Message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of passing null.
                            callback.onDataFailure("" + e.getLocalizedMessage());
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthenticationResponse> call, Throwable t) {
                // Called when no HTTP response is obtained, such as on a network error, with the
                // text prefixed by "Error:".
                callback.onDataFailure("Error:" + t.getMessage());
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }
}

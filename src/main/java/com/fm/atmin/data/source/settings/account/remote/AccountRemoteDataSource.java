/*
 * Connects the account endpoints of AccountService to the AccountDataSource callback interface.
 * Each public method builds one request and enqueues it, so Retrofit runs it asynchronously. The
 * HTTP status of the reply then picks exactly one callback method: 401 always goes to
 * onAuthenticationFailure, and network or parsing errors go to onDataFailure plus a log line. One
 * shared instance holds the service. It is created by the first getInstance call and cleared by
 * destroyInstance. No method returns a result directly, so callers must wait for their callback.
 */
package com.fm.atmin.data.source.settings.account.remote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.fm.atmin.data.RemoteDataSource;
import com.fm.atmin.data.models.Credentials;
import com.fm.atmin.data.source.settings.account.AccountDataSource;
import com.fm.atmin.data.source.settings.account.remote.model.DeleteUserRequestBody;
import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponse;
import com.fm.atmin.data.source.settings.account.remote.model.PasswordChangeRequestBody;
import com.fm.atmin.data.source.settings.account.remote.model.UpdateProfileRequestBody;
import com.fm.atmin.data.source.settings.account.remote.model.UploadImageResponse;
import com.fm.atmin.utils.Utils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountRemoteDataSource extends RemoteDataSource implements AccountDataSource {

    private final static String LOG_TAG = AccountRemoteDataSource.class.getSimpleName();

    /**
     * Process-wide singleton that stays set until destroyInstance. The service passed to the first
     * getInstance call is therefore the one every later caller uses.
     */
    private static AccountRemoteDataSource INSTANCE;

    private AccountService service;

    private AccountRemoteDataSource(AccountService service) {
        this.service = service;
    }

    /**
     * Creates the instance lazily. Later calls return the existing object and ignore their service
     * argument. To switch services, call destroyInstance first and then getInstance again.
     */
    public static AccountRemoteDataSource getInstance(AccountService service) {
        if (INSTANCE == null) {
            INSTANCE = new AccountRemoteDataSource(service);
        }
        return INSTANCE;
    }

    /**
     * Drops the reference, so the next getInstance builds a new object around whatever service it
     * is given.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void changePassword(PasswordChangeRequestBody passwordChangeRequest, final ChangePasswordCallback callback) {

        Call<ResponseBody> call = service.changePassword(passwordChangeRequest);

        // enqueue returns at once. Retrofit later calls onResponse for any HTTP reply, error codes
        // included, and calls onFailure only when no usable reply arrived, e.g. no connection or a
        // body that could not be read.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // 400 and 405 both count as a rejected password, and 401 counts as an expired or
                // missing login. Any other status, e.g. 500, is reported as a generic data
                // failure.
                switch (response.code()) {

                    case 200:
                        callback.onPasswordChanged();
                        break;

                    case 400:
                        callback.onPasswordFailure();
                        break;

                    case 401:
                        callback.onAuthenticationFailure();
                        break;

                    case 405:
                        callback.onPasswordFailure();
                        break;

                    default:
                        callback.onDataFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors never reach the status switch, so they get the generic data
                // failure, and the message is logged for diagnosis.
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void updateProfile(UpdateProfileRequestBody updateProfileRequestBody, final UpdateProfileCallback callback) {
        Call<GetProfileResponse> profileResponseCall = service.updateProfile(updateProfileRequestBody);

        profileResponseCall.enqueue(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                switch (response.code()) {
                    case 200:
                        // On 200 the updated profile comes back in the reply, and only its Content
                        // entity is handed to the caller.
                        callback.onProfileUpdated(response.body().Content);
                        break;

                    case 401:
                        callback.onAuthenticationFailure();
                        break;

                    default:
                        callback.onDataFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void getProfile(String username, final GetProfileCallback callback, boolean userSwitched) {
        Call<GetProfileResponse> profileResponseCall = service.getProfile();

        profileResponseCall.enqueue(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                switch (response.code()) {

                    case 200:
                        // Passes false as the second flag on every successful load.
                        callback.onProfileHeaderLoaded(response.body().Content, false);
                        break;

                    case 401:
                        callback.onAuthenticationFailure();
                        break;

                    default:
                        callback.onDataFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });

    }

    @Override
    public void getProfileImage(final GetProfileImageCallback callback, String url, boolean userSwitched) {
        // The URL is passed through @Url exactly as given, so it can be a full address rather than
        // a path under the base URL.
        Call<ResponseBody> profileImageResponse = service.getProfileImage(url);

        profileImageResponse.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {

                    case 200:
                        // A 200 without a body becomes a data failure instead of being decoded.
                        // BitmapFactory.decodeStream returns null for bytes it cannot decode, and
                        // that result is passed on unchanged.
                        if (response.body() != null) {
                            Bitmap responseBitmap = BitmapFactory.decodeStream(response.body().byteStream());
                            callback.onProfileImageLoaded(responseBitmap);
                            break;
                        } else {
                            callback.onDataFailure();
                            break;
                        }

                    case 401:
                        callback.onAuthenticationFailure();
                        break;

                    // 404 is not an error here: it means the user has no image, and it gets its
                    // own callback so the caller can show a default.
                    case 404:
                        callback.onNoImageAvailable();
                        break;

                    default:
                        callback.onDataFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void uploadProfileImage(Bitmap bitmap, final UploadProfileImageCallback callback) {
        Utils.bitmapToBase64(bitmap);

        MultipartBody.Part imageFileBody = MultipartBody.Part.createFormData("image", "profileImage", RequestBody.create(MediaType.parse("image/*"), Utils.getByteFromBitmap(bitmap)));

        Call<UploadImageResponse> call = service.uploadImage(imageFileBody);

        call.enqueue(new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
                switch (response.code()) {
                    case 200:
                        // On 200 only the ImageUrl of the reply is passed on.
                        callback.onProfileImageUploaded(response.body().ImageUrl);
                        break;

                    case 401:
                        callback.onAuthenticationFailure();
                        break;

                    default:
                        callback.onDataFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<UploadImageResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void deleteProfileImage(final DeleteProfileImageCallback callback) {

        Call<ResponseBody> call = service.deleteProfileImage(new Credentials(1, "a", "b"));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 404 means there was no image to delete. Every code other than 200, 401 and 404
                // is a data failure.
                switch (response.code()) {
                    case 200:
                        callback.onProfileImageDeleted();
                        break;

                    case 401:
                        callback.onAuthenticationFailure();
                        break;

                    case 404:
                        callback.onNoProfileImageFound();
                        break;

                    default:
                        callback.onDataFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void deleteUser(String password, final DeleteUserCallback callback) {
        // Only the password is sent, wrapped in DeleteUserRequestBody.
        Call<ResponseBody> call = service.deleteUser(new DeleteUserRequestBody(password));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Here 403 means a wrong password, whereas changePassword treats 400 and 405 as
                // rejections.
                switch (response.code()) {
                    case 200:
                        callback.onUserDeleted();
                        break;

                    case 401:
                        callback.onAuthenticationFailure();
                        break;

                    case 403:
                        callback.onPasswordWrong();
                        break;

                    default:
                        callback.onDataFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }
}

/*
 * Declares the account operations: password change, profile read and update, profile image load,
 * upload and delete, and user deletion. Each reports its outcome asynchronously through its own
 * callback interface, which separates authentication failures from other data failures and, where
 * it applies, from a missing network or missing image.
 */
package com.fm.atmin.data.source.settings.account;

import android.graphics.Bitmap;

import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponseEntity;
import com.fm.atmin.data.source.settings.account.remote.model.PasswordChangeRequestBody;
import com.fm.atmin.data.source.settings.account.remote.model.UpdateProfileRequestBody;

public interface AccountDataSource {

    interface ChangePasswordCallback
    {
        void onPasswordChanged();
        void onPasswordFailure();
        void onAuthenticationFailure();
        void onDataFailure();
    }

    interface UpdateProfileCallback
    {
        void onProfileUpdated(GetProfileResponseEntity getProfileResponseEntity);
        void onAuthenticationFailure();
        void onDataFailure();
    }

    interface GetProfileCallback
    {
        /**
         * fromCache tells whether the profile came from stored data rather than the backend;
         * AccountRepository sets it true for memory or database hits and false for backend
         * results.
         */
        void onProfileHeaderLoaded(GetProfileResponseEntity header, boolean fromCache);
        void onAuthenticationFailure();
        void onDataFailure();
        void onNoNetwork();
    }

    interface GetProfileImageCallback
    {
        void onProfileImageLoaded(Bitmap image);
        void onAuthenticationFailure();
        void onDataFailure();
        void onNoImageAvailable();
        void onNoNetwork();
    }

    interface UploadProfileImageCallback
    {
        void onProfileImageUploaded(String url);
        void onAuthenticationFailure();
        void onDataFailure();
    }

    interface DeleteProfileImageCallback
    {
        void onProfileImageDeleted();
        /**
         * Kept apart from onProfileImageDeleted so an implementation can report that there was
         * nothing to delete.
         */
        void onNoProfileImageFound();
        void onAuthenticationFailure();
        void onDataFailure();
    }

    interface DeleteUserCallback
    {
        void onUserDeleted();
        void onPasswordWrong();
        void onAuthenticationFailure();
        void onDataFailure();
    }

    void changePassword(PasswordChangeRequestBody passwordChangeRequestBody, ChangePasswordCallback callback);
    void updateProfile(UpdateProfileRequestBody updateProfileRequestBody, UpdateProfileCallback callback);
    /**
     * The first parameter's meaning is left to the implementation: AccountRepository treats it as
     * a username and passes an empty string to its remote source.
     */
    void getProfile(String accessToken, GetProfileCallback callback, boolean networkConnection);
    /**
     * networkConnection lets an implementation answer onNoNetwork without trying a request.
     */
    void getProfileImage(GetProfileImageCallback callback, String accessToken, boolean networkConnection);
    void uploadProfileImage(Bitmap bitmap, UploadProfileImageCallback callback);
    void deleteProfileImage(DeleteProfileImageCallback callback);
    void deleteUser(String password, DeleteUserCallback callback);
}

/*
 * Combines a remote account source, passed in when the singleton is first created, with the local
 * account source singleton. Profile reads try the in-memory profile first, then the stored Account
 * record, and only then the backend when a network is reported; profile and image results from the
 * backend are written locally before the caller's callback runs. Other operations call the backend
 * first and change local data only after it succeeds, except the image upload, which caches the
 * bitmap before sending it. Authentication and data failures are passed to the caller unchanged.
 */
package com.fm.atmin.data.source.settings.account;

import android.graphics.Bitmap;

import com.fm.atmin.data.LocalDatabaseOperations;
import com.fm.atmin.data.source.settings.account.local.AccountLocalDataSource;
import com.fm.atmin.data.source.settings.account.local.model.Account;
import com.fm.atmin.data.source.settings.account.remote.AccountRemoteDataSource;
import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponseEntity;
import com.fm.atmin.data.source.settings.account.remote.model.PasswordChangeRequestBody;
import com.fm.atmin.data.source.settings.account.remote.model.UpdateProfileRequestBody;

public class AccountRepository implements AccountDataSource {

    private static AccountRepository INSTANCE = null;
    private AccountDataSource accountRemoteDataSource;
    private AccountLocalDataSource accountLocalDataSource;

    public AccountRepository() {

    }

    /**
     * The argument is used only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static AccountRepository getInstance(AccountDataSource accountRemoteDataSource) {
        if(INSTANCE == null)
        {
            INSTANCE = new AccountRepository(accountRemoteDataSource);
        }
        return INSTANCE;
    }

    /**
     * Also resets the remote and local source singletons, so the next getInstance gets a fresh
     * local source through AccountLocalDataSource.getInstance.
     */
    public static void destroyInstance() {
        AccountRemoteDataSource.destroyInstance();
        AccountLocalDataSource.destroyInstance();
        INSTANCE = null;
    }

    // Prevent direct instantiation
    private AccountRepository(AccountDataSource accountRemoteDataSource) {
        this.accountRemoteDataSource = accountRemoteDataSource;
        this.accountLocalDataSource = AccountLocalDataSource.getInstance();
    }

    @Override
    public void changePassword(PasswordChangeRequestBody passwordChangeRequestBody, ChangePasswordCallback callback) {
        // Forwards the caller's callback directly, with no local state touched.
        accountRemoteDataSource.changePassword(passwordChangeRequestBody, callback);
    }

    @Override
    public void updateProfile(UpdateProfileRequestBody updateProfileRequestBody, UpdateProfileCallback callback) {
        accountRemoteDataSource.updateProfile(updateProfileRequestBody, new UpdateProfileCallback() {
            @Override
            public void onProfileUpdated(GetProfileResponseEntity getProfileResponseEntity) {
                // The updated profile is cached locally before the caller hears of it, so a
                // getLocalProfile call made from the callback sees the new data.
                accountLocalDataSource.setProfile(getProfileResponseEntity);
                callback.onProfileUpdated(getProfileResponseEntity);
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }
        });
    }

    public void getProfileFromBackend(GetProfileCallback callback) {
        // Passes an empty string and false for the remote call's other arguments, stores the
        // result with modifyProfile and always reports fromCache as false, whatever flag the
        // remote gave.
        accountRemoteDataSource.getProfile("", new GetProfileCallback() {
            @Override
            public void onProfileHeaderLoaded(GetProfileResponseEntity header, boolean fromCache) {
                accountLocalDataSource.modifyProfile(header);
                callback.onProfileHeaderLoaded(header, false);
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }

            @Override
            public void onNoNetwork() {
                callback.onNoNetwork();
            }
        }, false);
    }

    public void updateLocalProfile(GetProfileResponseEntity getProfileResponseEntity) {
        accountLocalDataSource.modifyProfile(getProfileResponseEntity);
    }

    @Override
    public void getProfile(String username, GetProfileCallback callback, boolean networkConnection) {

        // Three tiers: the in-memory profile, then the stored Account record, then the backend.
        // Example: no profile in memory, no stored record and networkConnection false ends in
        // onNoNetwork with no request sent.
        GetProfileResponseEntity getProfileResponseEntity = accountLocalDataSource.getProfile();
        if (getProfileResponseEntity != null) {
            callback.onProfileHeaderLoaded(getProfileResponseEntity, true);
        } else {
            accountLocalDataSource.getProfile(username, new LocalDatabaseOperations.GetSingleRecordCallback<Account>() {
                @Override
                public void onRecordLoaded(Account account) {
                    if (account != null) {
                        // Rebuilds a response from the stored record; the profile image URL is not
                        // a constructor argument, so it is set separately.
                        GetProfileResponseEntity getProfileResponseEntityLocal = new GetProfileResponseEntity(   account.username,
                                                                                                                account.titel,
                                                                                                                account.firstname,
                                                                                                                account.lastname,
                                                                                                                account.street,
                                                                                                                account.city,
                                                                                                                account.zip,
                                                                                                                account.company,
                                                                                                                account.phone,
                                                                                                                account.email,
                                                                                                                account.bday,
                                                                                                                account.gender,
                                                                                                                account.subscriptions);

                        getProfileResponseEntityLocal.setProfileImageUrl(account.profileImageUrl);

                        // Caching the rebuilt profile in memory makes the next getProfile call
                        // take the first branch.
                        accountLocalDataSource.setProfile(getProfileResponseEntityLocal);
                        callback.onProfileHeaderLoaded(getProfileResponseEntityLocal, true);
                    }
                    else
                    {
                        if (networkConnection) {
                            getProfileFromBackend(callback);
                        } else {
                            callback.onNoNetwork();
                        }
                    }
                }

                @Override
                public void onError() {
                    // A database error gets the same fallback as a missing record.
                    if (networkConnection) {
                        getProfileFromBackend(callback);
                    } else {
                        callback.onNoNetwork();
                    }
                }
            });
        }
    }

    /**
     * Returns the in-memory profile only, which is null until a profile has been cached.
     */
    public GetProfileResponseEntity getLocalProfile() {
        return accountLocalDataSource.getProfile();
    }

    public Bitmap getLocalImage() {
        return accountLocalDataSource.getProfileImage();
    }

    @Override
    public void getProfileImage(GetProfileImageCallback callback, String accessToken, boolean networkConnection) {
        // accessToken is the profile's image URL; none means the user has no picture.
        if (accessToken == null) {
            callback.onNoImageAvailable();
        } else if (!networkConnection) {
            callback.onNoNetwork();
        } else {
            // networkConnection is known to be true at this point and is passed along to the
            // remote call.
            accountRemoteDataSource.getProfileImage(new GetProfileImageCallback() {
                @Override
                public void onProfileImageLoaded(Bitmap image) {
                    accountLocalDataSource.setProfileImage(image);
                    // Success and onNoImageAvailable both mark the image as loaded from the
                    // backend; failures and onNoNetwork leave the flag unchanged.
                    accountLocalDataSource.setImageLoadedFromBackend(true);
                    callback.onProfileImageLoaded(image);
                }

                @Override
                public void onNoImageAvailable() {
                    accountLocalDataSource.setImageLoadedFromBackend(true);
                    callback.onNoImageAvailable();
                }

                @Override
                public void onAuthenticationFailure() {
                    callback.onAuthenticationFailure();
                }

                @Override
                public void onDataFailure() {
                    callback.onDataFailure();
                }

                @Override
                public void onNoNetwork() {
                    callback.onNoNetwork();
                }
            }, accessToken, networkConnection);
        }
    }

    @Override
    public void uploadProfileImage(Bitmap bitmap, UploadProfileImageCallback callback) {
        // The bitmap is cached locally before the upload starts, so the local image already shows
        // it even if the upload fails.
        accountLocalDataSource.setProfileImage(bitmap);
        accountRemoteDataSource.uploadProfileImage(bitmap, new UploadProfileImageCallback() {
            @Override
            public void onProfileImageUploaded(String accessToken) {
                // The returned string is stored as the profile image URL of the cached profile,
                // if one is cached.
                if (accountLocalDataSource.getProfile() != null) {
                    accountLocalDataSource.getProfile().setProfileImageUrl(accessToken);
                    accountLocalDataSource.modifyProfile(accountLocalDataSource.getProfile());
                }
                callback.onProfileImageUploaded(accessToken);
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }
        });
    }

    @Override
    public void deleteProfileImage(DeleteProfileImageCallback callback) {

        accountRemoteDataSource.deleteProfileImage(new DeleteProfileImageCallback() {
            @Override
            public void onProfileImageDeleted() {
                // Clears the locally cached image only after the backend confirms the deletion.
                accountLocalDataSource.setProfileImage(null);
                callback.onProfileImageDeleted();
            }

            @Override
            public void onNoProfileImageFound() {
                // A missing image is treated as deleted: the local image is cleared and
                // onProfileImageDeleted is reported, so callers never receive
                // onNoProfileImageFound from this repository.
                accountLocalDataSource.setProfileImage(null);
                callback.onProfileImageDeleted();
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }
        });
    }

    @Override
    public void deleteUser(String password, DeleteUserCallback callback) {

        accountRemoteDataSource.deleteUser(password, new DeleteUserCallback() {
            @Override
            public void onUserDeleted() {
                // Local user data is deleted only after the backend confirms; a wrong password or
                // any failure leaves it in place.
                accountLocalDataSource.deleteUser();
                callback.onUserDeleted();
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }

            @Override
            public void onPasswordWrong() {
                callback.onPasswordWrong();
            }
        });
    }

    /**
     * Replaces the cached image without contacting the backend or changing the loaded-from-backend
     * flag.
     */
    public void setLocalProfileImage(Bitmap bitmap) {
        accountLocalDataSource.setProfileImage(bitmap);
    }

    public boolean isImageLoadedFromBackend() {
        return accountLocalDataSource.isImageLoadedFromBackend();
    }
}

/*
 * Loads the signed-in user's profile header and picture for the settings view, preferring cached
 * copies over requests. start fetches the session, and then loadProfile shows any cached image
 * (repository memory first, then Utils storage) and any cached profile. It requests only what is
 * missing, through loadProfileData and loadPhotoFromDatabase. When a request fails authentication,
 * a fresh session is obtained with getSafeSession and the same request is retried, with
 * requestCounter, shared by both loaders, capping the retries. updateProfile later reapplies the
 * cached image and profile without making any request.
 */
package com.fm.atmin.settings;

import android.graphics.Bitmap;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.account.AccountDataSource;
import com.fm.atmin.data.source.settings.account.AccountRepository;
import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponseEntity;
import com.fm.atmin.utils.Utils;

public class SettingsPresenter implements SettingsContract.Presenter {

    private SettingsContract.View view;
    /**
     * Set when the session callback in start fires; loadProfile and the request callbacks
     * dereference it, so they must not run before that.
     */
    private Session session;
    private AccountRepository repository;

    private boolean isProfileLoaded = false, isImageLoaded = false;
    /**
     * Counts back-to-back attempts and is reset to 0 on success, data failure, no network, no
     * image or session error. A loader proceeds while the count is 0 to 10, so if authentication
     * keeps failing, the 12th call finds 11 and stops after 11 requests.
     */
    private int requestCounter = 0;
    private final int maxRequests = 10;



    public SettingsPresenter(SettingsContract.View view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

        view.showLoading();

        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                SettingsPresenter.this.session = session;
                loadProfile();
            }
            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });

    }

    @Override
    public void updateProfile() {
        // The view's image is reset first and then replaced with the in-memory bitmap when the
        // repository holds one, so the header ends up showing either the cached bitmap or the
        // placeholder.
        Bitmap bitmap = repository.getLocalImage();
        view.resetImage();
        if (bitmap != null) {
            view.setImage(bitmap);
        } else {
            view.resetImage();
        }

        // Local profile is reapplied only when online and cached; otherwise the header keeps what
        // it shows.
        if (view.isNetworkAvailable()) {
            GetProfileResponseEntity profileData = repository.getLocalProfile();
            if (profileData != null) {
                view.setProfileData(profileData);
            }
        }
    }

    private void loadPhotoFromDatabase(final String url) {
        // When the repository reports the image already fetched from the backend, the in-memory
        // copy (or the placeholder if there is none) is shown and no request is made.
        if (repository.isImageLoadedFromBackend()) {
            onPhotoLoadingFinished();
            Bitmap bitmap = repository.getLocalImage();

            if (bitmap == null) {
                view.resetImage();
            } else {
                view.setImage(bitmap);
            }
            requestCounter = 0;
            return;
        }



        // Past the limit an error is shown, the counter resets and no further request goes out.
        if (requestCounter > maxRequests) {
            view.showError(R.string.settings_profile_image_load_error);
            onPhotoLoadingFinished();
            requestCounter = 0;
            return;
        }

        requestCounter++;

        view.showLoading();
        // The network flag is read at call time and handed to the repository along with the URL;
        // every callback except an authentication failure ends the loading state.
        repository.getProfileImage(new AccountDataSource.GetProfileImageCallback() {
            @Override
            public void onProfileImageLoaded(Bitmap bitmap) {
                onPhotoLoadingFinished();
                view.setImage(bitmap);
                requestCounter = 0;
                // Saved with Utils.saveImageToStorage under the session identifier, which is where
                // loadProfile reads it back on a later start.
                Utils.saveImageToStorage(bitmap, session.getIdentifier(), view.getContextObject());

            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        SettingsPresenter.this.session = session;
                        // Retries with the refreshed session and the same URL; requestCounter was
                        // not reset, so each retry counts toward maxRequests.
                        loadPhotoFromDatabase(url);
                    }

                    @Override
                    public void onSessionError() {
                        requestCounter = 0;
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                onPhotoLoadingFinished();
            }

            @Override
            public void onNoImageAvailable() {
                // With no picture on the server, the stored file and the repository copy are both
                // removed, so neither cache shows an old image.
                Utils.deleteImageFromStorage(view.getContextObject(), session.getIdentifier());
                repository.setLocalProfileImage(null);
                view.resetImage();
                requestCounter = 0;
                onPhotoLoadingFinished();
            }

            @Override
            public void onNoNetwork() {
                requestCounter = 0;
                view.showError(R.string.settings_profile_image_load_error_no_network);
                onPhotoLoadingFinished();
            }
        }, url, view.isNetworkAvailable());
    }

    private void onPhotoLoadingFinished() {
        view.setLoading(false);
        view.hideLoading();
    }

    /**
     * loadPhoto decides whether a successful profile fetch goes on to fetch the picture; with
     * false, the spinner is hidden as soon as the header is shown.
     */
    private void loadProfileData(final boolean loadPhoto) {

        if (requestCounter > maxRequests) {
            view.showError(R.string.settings_no_data);
            requestCounter = 0;
            view.hideLoading();
            view.setLoading(false);
            return;
        }

        requestCounter++;

        view.showLoading();

        view.setLoading(true);
        repository.getProfile(session.getUsername(), new AccountDataSource.GetProfileCallback() {
            @Override
            public void onProfileHeaderLoaded(final GetProfileResponseEntity data, boolean expiredDataLoaded) {

                requestCounter = 0;
                view.setProfileData(data);
                if (loadPhoto) {
                    loadPhotoFromDatabase(data.ProfileImageUrl);
                } else {
                    view.hideLoading();
                }

                // When the repository returned outdated data, the view already shows it, and a
                // backend refresh starts whose callbacks do nothing, so the view is not updated
                // from that response.
                if (expiredDataLoaded) {
                    repository.getProfileFromBackend(new AccountDataSource.GetProfileCallback() {
                        @Override
                        public void onProfileHeaderLoaded(GetProfileResponseEntity data, boolean expiredDataLoaded) {}
                        @Override
                        public void onAuthenticationFailure() {}
                        @Override
                        public void onDataFailure() {}
                        @Override
                        public void onNoNetwork() {}
                    });
                }
            }

            @Override
            public void onAuthenticationFailure() {

                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        SettingsPresenter.this.session = session;
                        // Retries with the same loadPhoto flag after getting a new session; the
                        // counter keeps growing across these retries.
                        loadProfileData(loadPhoto);
                    }

                    @Override
                    public void onSessionError() {
                        requestCounter = 0;
                        view.sessionError();
                    }
                });
                // get new session and new authentication header
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                view.hideLoading();
                view.setLoading(false);
                view.showError(R.string.settings_no_data);
            }

            @Override
            public void onNoNetwork() {
                requestCounter = 0;
                view.hideLoading();
                view.setLoading(false);
                view.showError(R.string.settings_no_network);
            }
        }, view.isNetworkAvailable());

    }

    private void loadProfile() {
        // Lookup order is repository memory, then Utils.readImageFromStorage keyed by the session
        // identifier; a storage hit is also copied into the repository so later lookups find it in
        // memory.
        Bitmap bitmap = repository.getLocalImage();
        if (bitmap != null) {
            view.setImage(bitmap);
        } else {
            bitmap = Utils.readImageFromStorage(view.getContextObject(), session.getIdentifier());
            if (bitmap != null) {
                view.setImage(bitmap);
                repository.setLocalProfileImage(bitmap);
            }
        }

        GetProfileResponseEntity localProfileData = repository.getLocalProfile();
        // With a cached profile, only the picture may still be needed: a cached profile and no
        // bitmap fetches just the photo from its ProfileImageUrl. Without a cached profile, the
        // profile is requested, and the photo is requested too only when neither cache had an
        // image.
        if (localProfileData != null) {
            view.hideLoading();
            view.setProfileData(localProfileData);

            if (bitmap == null) {
                loadPhotoFromDatabase(localProfileData.ProfileImageUrl);
            }
        } else {
            if (bitmap == null) {
                loadProfileData(true);
            } else {
                loadProfileData(false);
            }
        }
    }


}

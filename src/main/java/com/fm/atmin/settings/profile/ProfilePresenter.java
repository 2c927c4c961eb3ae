/*
 * Drives the profile settings screen: it loads the session, shows the profile and photo from the
 * repository's cache or local storage, and fetches them from the backend when they are missing or
 * on refresh. It also uploads and deletes the profile image. start must run first, because
 * loadProfile and the callbacks read session.getIdentifier(). All backend calls share one retry
 * budget, requestCounter. On an authentication failure the session is refreshed through
 * getSafeSession and the same call is repeated with the same arguments. isLoading records whether
 * a profile fetch is still running, so refreshProfile does not start a second one.
 */
package com.fm.atmin.settings.profile;

import android.graphics.Bitmap;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.account.AccountDataSource;
import com.fm.atmin.data.source.settings.account.AccountRepository;
import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponseEntity;
import com.fm.atmin.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ProfilePresenter implements ProfileContract.Presenter {

    private ProfileContract.View view;
    private Session session;
    /**
     * Retry budget shared by every backend operation. Each attempt checks counter > maxRequests,
     * then increments, and any final outcome resets it to 0. Starting from 0, attempts run while
     * the counter is 0 through 10, so 11 requests go out and the 12th call reports an error
     * instead.
     */
    private int requestCounter = 0;
    private final int maxRequests = 10;

    private AccountRepository repository;

    /**
     * Set true only in loadProfileFromDatabase. It is cleared by onPhotoLoadingFinished or by the
     * profile failure callbacks, and refreshProfile reads it.
     */
    private boolean isLoading = false;

    public ProfilePresenter(ProfileContract.View view) {
        this.view = view;
    }

    public ProfilePresenter(ProfileContract.View view, AccountDataSource dataSource){
        this.view = view;
        this.repository = AccountRepository.getInstance(dataSource);
    }

    @Override
    public void start() {
        // loadProfile reads session.getIdentifier() for the storage key, so it is called only
        // after the session has loaded.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                ProfilePresenter.this.session = session;
                loadProfile();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    /**
     * Request profile image from backend server
     */
    private void loadPhotoFromDatabase(final String url, final boolean loadNew){
        // With loadNew false, an image the repository already fetched from the backend is reused,
        // even if it is null, and no request goes out. loadProfile passes false; a fresh profile
        // fetch passes true to force a new download.
        if(!loadNew && repository.isImageLoadedFromBackend()) {
            onPhotoLoadingFinished();
            Bitmap image = repository.getLocalImage();
            if(image == null)
                view.setNoPhoto();
            else
                view.setImage(image);
            requestCounter = 0;
        } else if(requestCounter > maxRequests){
            requestCounter = 0;
            onPhotoLoadingFinished();
            view.showError(R.string.settings_profile_image_load_error);
        } else {
            requestCounter++;
            // The URL is the ProfileImageUrl from the profile entity, and the current network
            // state goes along so the data source can report onNoNetwork.
            repository.getProfileImage(new AccountDataSource.GetProfileImageCallback() {
                @Override
                public void onProfileImageLoaded(Bitmap bitmap) {
                    requestCounter = 0;
                    onPhotoLoadingFinished();
                    view.setImage(bitmap);
                    // save bitmap to local storage for caching purposes
                    Utils.saveImageToStorage(bitmap, session.getIdentifier(), view.getContextObject());
                }

                @Override
                public void onAuthenticationFailure() {
                    // requestCounter is not reset here, so repeated authentication failures end in
                    // the exhausted-budget branch after 11 attempts.
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                        @Override
                        public void onSessionLoaded(Session session) {
                            ProfilePresenter.this.session = session;
                            loadPhotoFromDatabase(url, loadNew);
                        }

                        @Override
                        public void onSessionError() {
                            view.sessionError();
                        }
                    });
                }

                @Override
                public void onDataFailure() {
                    // Ends loading without showing a message; the photo view keeps whatever it
                    // showed before.
                    requestCounter = 0;
                    onPhotoLoadingFinished();
                }

                @Override
                public void onNoImageAvailable() {
                    requestCounter = 0;
                    // The server has no image, so the stored file and the repository's in-memory
                    // bitmap are cleared. Without this, the next loadProfile would show the old
                    // photo again.
                    Utils.deleteImageFromStorage(view.getContextObject(), session.getIdentifier());
                    view.setNoPhoto();
                    repository.setLocalProfileImage(null);
                    onPhotoLoadingFinished();
                }

                @Override
                public void onNoNetwork() {
                    view.showError(R.string.settings_profile_image_load_error_no_network);
                    requestCounter = 0;
                    onPhotoLoadingFinished();
                }
            }, url, view.isNetworkAvailable());
        }
    }

    /**
     * Ends a loading phase that loadProfileFromDatabase may have started for profile and photo
     * together, clearing the view flag, isLoading and the spinner.
     */
    private void onPhotoLoadingFinished(){
        view.setLoading(false);
        isLoading = false;
        view.hideLoading();
    }

    private void loadProfileFromDatabase(final boolean loadPhoto){
        // Without a network only the error is shown; requestCounter and the loading state stay as
        // they were.
        if(view.isNetworkAvailable()) {
            if(requestCounter > maxRequests){
                requestCounter = 0;
                isLoading = false;
                view.setLoading(false);
                view.hideLoading();
                view.showError(R.string.settings_profile_error);
            } else {
                requestCounter++;

                view.showLoading();
                isLoading = true;
                view.setLoading(true);
                repository.getProfileFromBackend(new AccountDataSource.GetProfileCallback() {
                    @Override
                    public void onProfileHeaderLoaded(GetProfileResponseEntity profileResponseEntity, boolean saved) {
                        requestCounter = 0;
                        view.setLoading(false);
                        view.setChanged(true);
                        onProfileLoaded(profileResponseEntity);
                        // When a photo follows, the spinner stays visible and isLoading stays true
                        // until onPhotoLoadingFinished runs after the image request.
                        if(loadPhoto)
                            loadPhotoFromDatabase(profileResponseEntity.ProfileImageUrl, true);
                        else view.hideLoading();
                    }

                    @Override
                    public void onAuthenticationFailure() {
                        SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                            @Override
                            public void onSessionLoaded(Session session) {
                                ProfilePresenter.this.session = session;
                                // The same loadPhoto flag is passed on, so a retried fetch still
                                // loads the photo if the first call meant to.
                                loadProfileFromDatabase(loadPhoto);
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
                        isLoading = false;
                        view.setLoading(false);
                        view.hideLoading();
                        view.showError(R.string.settings_profile_error);
                    }

                    @Override
                    public void onNoNetwork() {
                        requestCounter = 0;
                        isLoading = false;
                        view.hideLoading();
                        view.setLoading(false);
                        view.showError(R.string.settings_profile_no_network);
                    }
                });
            }
        } else {
            view.showError(R.string.settings_profile_no_network);
        }
    }

    @Override
    public void loadProfile() {
        // The photo is looked up first in the repository's memory, then in the stored file. A
        // stored file is promoted into memory so later calls skip reading from disk.
        Bitmap photo = repository.getLocalImage();
        if(photo != null)
            view.setImage(photo);
        else {
            photo = Utils.readImageFromStorage(view.getContextObject(), session.getIdentifier());
            if(photo != null){
                view.setImage(photo);
                repository.setLocalProfileImage(photo);
            }
        }

        GetProfileResponseEntity profileResponseEntity = repository.getLocalProfile();
        // A cached profile is shown directly, and a photo request goes out only when neither cache
        // had one. Without a cached profile the backend is asked for the profile, and for the
        // photo only if none was found. For example, no cached profile and a photo on disk leads
        // to loadProfileFromDatabase(false).
        if(profileResponseEntity != null){
            onProfileLoaded(profileResponseEntity);
            if(photo == null)
                loadPhotoFromDatabase(profileResponseEntity.ProfileImageUrl, false);
        } else if(photo == null)
            loadProfileFromDatabase(true);
        else loadProfileFromDatabase(false);
    }

    private void onProfileLoaded(GetProfileResponseEntity profileResponseEntity){
        try {
            // A profile name of a single space is shown as "-". Otherwise a non-empty Titel is put
            // in front with a space, so Titel "Dr." and name "Ana Lee" show as "Dr. Ana Lee". An
            // email that is null or empty is also shown as "-".
            if (profileResponseEntity.getProfileName().equals(" ")) {
                view.setName("-");
            } else {
                String name;
                name = profileResponseEntity.getProfileName();
                if (profileResponseEntity.Titel != null && !profileResponseEntity.Titel.equals("")) {
                    name = profileResponseEntity.Titel + " " + name;
                }
                view.setName(name);
            }
            if (profileResponseEntity.Email == null)
                view.setEmail("-");
            else if (profileResponseEntity.Email.equals(""))
                view.setEmail("-");
            else
                view.setEmail(profileResponseEntity.Email);

            view.showDetails();
        } catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void refreshProfile() {
        // While a fetch is running, a refresh only hides the loading indicator it may have shown.
        if(!isLoading)
            loadProfileFromDatabase(true);
        else view.hideLoading();
    }

    @Override
    public void savePhoto(final Bitmap bitmap) {
        // Uses the same shared budget as the loads, so a count left by another operation counts
        // toward this limit.
        if(requestCounter > maxRequests){
            requestCounter = 0;
            view.setLoading(false);
            view.hideLoading();
            view.showError(R.string.settings_profile_image_upload_error);
        } else {
            requestCounter++;
            view.showLoading();
            view.setLoading(true);
            repository.uploadProfileImage(bitmap, new AccountDataSource.UploadProfileImageCallback() {
                @Override
                public void onProfileImageUploaded(String profileImageURL) {
                    // The bitmap is written to the stored file first. Picasso's cache entry for
                    // that file is then invalidated, so the view loads the new content and not an
                    // earlier cached image, with no_photo as the fallback on error.
                    File file = Utils.saveImageToStorage(bitmap, session.getIdentifier(), view.getContextObject());
                    Picasso.get().invalidate(file);
                    Picasso.get().load(file).error(R.drawable.no_photo).into(view.getProfileImageView());
                    requestCounter = 0;
                    view.setLoading(false);
                    view.setChanged(true);
                    view.showText(R.string.settings_profile_image_updated);
                    view.hideLoading();
                }

                @Override
                public void onAuthenticationFailure() {
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                        @Override
                        public void onSessionLoaded(Session session) {
                            ProfilePresenter.this.session = session;
                            // Retries with the same bitmap after the session has been refreshed.
                            savePhoto(bitmap);
                        }

                        @Override
                        public void onSessionError() {
                            view.sessionError();
                        }
                    });
                }

                @Override
                public void onDataFailure() {
                    view.hideLoading();
                    requestCounter = 0;
                    view.setLoading(false);
                    view.showError(R.string.settings_profile_image_upload_error);
                }
            });
        }
    }

    @Override
    public void updateProfile() {
        // Redraws the details from the repository's cached profile without any network request.
        onProfileLoaded(repository.getLocalProfile());
    }

    @Override
    public void deleteProfileImage(final boolean complete) {
        // 1. check preconditions
        if(!complete && !view.isNetworkAvailable())
            view.showError(R.string.settings_profile_delete_image_no_network);
        else if(requestCounter > maxRequests){
            requestCounter = 0;
            view.setLoading(false);
            view.hideLoading();
            if(complete)
                view.showError(R.string.settings_profile_delete_error);
            else
                view.showError(R.string.settings_profile_delete_image_error);
        } else {
            // 2. prepare for loading
            requestCounter++;
            view.showLoading();
            view.setLoading(true);

            // 3. call repository
            repository.deleteProfileImage(new AccountDataSource.DeleteProfileImageCallback() {
                @Override
                public void onProfileImageDeleted() {
                    requestCounter = 0;
                    view.setLoading(false);
                    view.hideLoading();
                    if (complete) {
                        view.showText(R.string.settings_profile_delete_success);
                    } else {
                        view.showText(R.string.settings_profile_delete_image_success);
                    }
                    // The stored file is removed only after the server confirms the deletion, so a
                    // failed request keeps the local photo.
                    Utils.deleteImageFromStorage(view.getContextObject(), session.getIdentifier());
                    view.setChanged(true);
                    view.setNoPhoto();
                }

                @Override
                public void onNoProfileImageFound() {
                    requestCounter = 0;
                    view.setLoading(false);
                    view.hideLoading();
                    view.setChanged(true);
                    view.setNoPhoto();
                }

                @Override
                public void onAuthenticationFailure() {
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                        @Override
                        public void onSessionLoaded(Session session) {
                            ProfilePresenter.this.session = session;
                            deleteProfileImage(complete);
                        }

                        @Override
                        public void onSessionError() {
                            view.sessionError();
                        }
                    });
                }

                @Override
                public void onDataFailure() {
                    // The view's loading state is cleared before the error message appears, and
                    // the budget resets so the next attempt starts from 0.
                    view.hideLoading();
                    view.setLoading(false);
                    if (complete) {
                        view.showError(R.string.settings_profile_delete_error);
                    } else
                        view.showError(R.string.settings_profile_delete_image_error);
                    requestCounter = 0;
                }
            });
        }
    }
}

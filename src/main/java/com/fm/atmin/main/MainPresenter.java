/*
 * Drives the main screen's navigation header. start loads the session, then loadProfile fills in
 * the name and profile image from memory, device storage or the account repository, and logout
 * deletes the session and clears the repositories. The session field must be set by start before
 * loadProfile, loadProfileImage or updateProfile run, because each of them reads it. loadProfile
 * and loadProfileImage share requestCounter, which caps chains of retries set off by
 * authentication failures and is reset whenever a request ends in success or a definite failure.
 * The profile data also sets the static alternateEmail flag and is handed on to MainActivity's
 * alternate-email check.
 */
package com.fm.atmin.main;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.account.AccountDataSource;
import com.fm.atmin.data.source.settings.account.AccountRepository;
import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponseEntity;
import com.fm.atmin.data.source.settings.account.remote.model.UpdateProfileRequestBody;
import com.fm.atmin.utils.Utils;

public class MainPresenter implements MainContract.Presenter {

    /**
     * Set only from session callbacks; its identifier keys the stored profile image, and its
     * username is shown in the header and used to fetch the profile.
     */
    private Session session;
    private AccountRepository accountRepository;

    private MainContract.View view;
    /**
     * Counts consecutive loadProfile and loadProfileImage attempts; with maxRequests at 10, calls
     * that see counts 0 through 10 proceed, and the twelfth call in a row, seeing 11, is stopped.
     */
    private int requestCounter = 0;
    private final int maxRequests = 10;

    /**
     * Static, so every instance shares it: 1 when the last profile had an email longer than four
     * characters, otherwise 0.
     */
    public static int alternateEmail;


    public MainPresenter(@NonNull MainContract.View view, @NonNull AccountRepository accountRepository) {
        this.view = view;
        this.accountRepository = accountRepository;
    }

    @Override
    public void start() {

        // Profile loading waits for the session because loadProfile dereferences it; on failure
        // the view handles the session error and nothing is loaded.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {

            @Override
            public void onSessionLoaded(Session _session) {
                session = _session;
                loadProfile();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }

        });
    }

    public void clearRepositories(){
        Utils.clearRepositories();
    }

    @Override
    public void logout(boolean removeData, boolean showResult) {

        // Repositories are cleared only after the session is deleted, or after a failed deletion
        // when removeData is set.
        SessionRepository.getInstance().deleteSession(view.getContextObject(), new SessionDataSource.DeleteSessionCallback() {

            @Override
            public void onSessionDeleted() {
                clearRepositories();
                view.onLoggedOut(showResult);
            }

            @Override
            public void onSessionError() {
                // With removeData the logout completes locally even though the stored session
                // could not be deleted; without it the user stays logged in and sees an error only
                // when showResult is true.
                if(removeData) {
                    clearRepositories();
                    view.onLoggedOut(showResult);
                } else {
                    if(showResult)
                        view.showError(R.string.main_logout_error);
                }
            }

        });

    }

    @Override
    public void loadProfile() {
        // Past the cap the chain stops silently: the counter is reset for the next caller and the
        // spinner is hidden.
        if(requestCounter > maxRequests) {
            requestCounter = 0;
            view.hideImageLoading();
            return;
        }
        requestCounter++;


        // The image is looked up in memory first, then in storage under the session identifier; a
        // stored copy is put back into memory so the next call finds it there, and the spinner
        // shows only when neither source has one.
        Bitmap tempImage = accountRepository.getLocalImage();
        if(tempImage != null) {
            view.hideImageLoading();
            view.setNavigationHeaderImage(tempImage);
        } else {
            tempImage = Utils.readImageFromStorage(view.getContextObject(), session.getIdentifier());

            if(tempImage != null) {
                accountRepository.setLocalProfileImage(tempImage);
                view.hideImageLoading();
                view.setNavigationHeaderImage(tempImage);
            } else {
                view.showImageLoading();
            }
        }

        // A profile held in memory is used directly; otherwise it is requested, passing the view's
        // current network state.
        GetProfileResponseEntity profileEntity = accountRepository.getLocalProfile();

        if(profileEntity == null) {
            accountRepository.getProfile(session.getUsername(), new AccountDataSource.GetProfileCallback() {

                @Override
                public void onProfileHeaderLoaded(final GetProfileResponseEntity entity, boolean isNew) {
                    // A profile arrived, so the retry chain ends here.
                    requestCounter = 0;

                    checkAlternateEmail(entity);

                    view.setNavigationHeaderName(entity.getProfileName(), session.getUsername());

                    // When the repository marks the profile as new, it is fetched again from the
                    // backend to decide whether the image must be downloaded.
                    if(isNew) {
                        final String currentProfileImageUrl = entity.getProfileImageUrl();
                        accountRepository.getProfileFromBackend(new AccountDataSource.GetProfileCallback() {

                            @Override
                            public void onProfileHeaderLoaded(GetProfileResponseEntity tempEntity, boolean isNe2w) {
                                String curImageName = Utils.getProfileImageNameOnAWS(currentProfileImageUrl);
                                String newImageName = Utils.getProfileImageNameOnAWS(tempEntity.getProfileImageUrl());

                                // If either image name cannot be derived, the image is downloaded
                                // without comparing; with equal names and an image already in
                                // memory, no download happens.
                                if(curImageName == null || newImageName == null) {
                                    loadProfileImage(tempEntity.getProfileImageUrl());
                                } else {
                                    if (!curImageName.equals(newImageName) || accountRepository.getLocalImage() == null)
                                        loadProfileImage(tempEntity.getProfileImageUrl());
                                }
                            }

                            @Override
                            public void onDataFailure() {
                                view.hideImageLoading();
                            }

                            @Override
                            public void onNoNetwork() {
                                view.hideImageLoading();
                            }

                            @Override
                            public void onAuthenticationFailure() {
                                view.hideImageLoading();
                            }
                        });
                    } else {
                        loadProfileImage(entity.ProfileImageUrl);
                    }
                }

                // Data and network failures end the chain, so the counter is reset for a later
                // attempt.
                @Override
                public void onDataFailure() {
                    view.hideImageLoading();
                    requestCounter = 0;
                }

                @Override
                public void onNoNetwork() {
                    requestCounter = 0;
                    view.hideImageLoading();
                }

                @Override
                public void onAuthenticationFailure() {
                    // Authentication failure fetches a session through getSafeSession and reruns
                    // loadProfile; the counter is not reset here, so repeated failures stop at
                    // maxRequests.
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {

                        @Override
                        public void onSessionLoaded(Session _session) {
                            session = _session;
                            loadProfile();
                        }

                        @Override
                        public void onSessionError() {
                            view.sessionError();
                        }
                    });
                }

            }, view.isNetworkAvailable());


        } else {
            // Same header steps as the network path, but the image is downloaded only when memory
            // holds none.
            checkAlternateEmail(profileEntity);

            view.setNavigationHeaderName(profileEntity.getProfileName(), session.getUsername());

            Bitmap image = accountRepository.getLocalImage();
            if(image == null)
                loadProfileImage(profileEntity.ProfileImageUrl);
            else
                view.setNavigationHeaderImage(image);
        }

    }

    private void checkAlternateEmail(GetProfileResponseEntity data) {
        if(data.Email!=null){
            if(data.Email.length()>4)
                alternateEmail = 1;
            else
                alternateEmail = 0;
        }
        else alternateEmail = 0;

       new MainActivity().checkAlternateEmail(view.getActivity(),view.getActivity().getString(R.string.settings_profile_edit_email),view.getActivity().getString(R.string.main_dialog_cancel),view.getActivity().getString(R.string.main_dialog_create_account), view.getPresenter());
    }

    /**
     * Downloads the image at url through the repository; it shares requestCounter and its cap with
     * loadProfile.
     */
    private void loadProfileImage(final String url) {
        if(requestCounter > maxRequests) {
            requestCounter = 0;
            view.hideImageLoading();
            return;
        }
        requestCounter++;

        accountRepository.getProfileImage(new AccountDataSource.GetProfileImageCallback() {

            @Override
            public void onProfileImageLoaded(Bitmap image) {
                requestCounter = 0;
                view.setNavigationHeaderImage(image);
                // Also written to storage under the session identifier, which is where loadProfile
                // looks when memory is empty.
                Utils.saveImageToStorage(image, session.getIdentifier(), view.getContextObject());
                view.hideImageLoading();
            }

            @Override
            public void onNoImageAvailable() {
                // No image exists remotely, so the stored file and the in-memory copy are both
                // dropped, keeping the next loadProfile from showing a stale picture.
                Utils.deleteImageFromStorage(view.getContextObject(), session.getIdentifier());
                accountRepository.setLocalProfileImage(null);
                view.setNoNavigationHeaderImage();
                view.hideImageLoading();
                requestCounter = 0;
            }

            @Override
            public void onAuthenticationFailure() {
                // Retries the same url after refreshing the session; this path leaves the counter
                // running, so the cap ends repeated retries.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {

                    @Override
                    public void onSessionLoaded(Session _session) {
                        session = _session;
                        loadProfileImage(url);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onNoNetwork() {
                view.hideImageLoading();
                requestCounter = 0;
            }

            @Override
            public void onDataFailure() {
                view.hideImageLoading();
                requestCounter = 0;
            }

        }, url, view.isNetworkAvailable());
    }

    /**
     * Refreshes the header from in-memory data only, with no network call; a missing profile gives
     * an empty name, and a missing image gives the placeholder.
     */
    @Override
    public void updateProfile() {
        GetProfileResponseEntity profileEntity = accountRepository.getLocalProfile();

        if(profileEntity == null) {
            view.setNavigationHeaderName("", session.getUsername());
        } else {
            view.setNavigationHeaderName(profileEntity.getProfileName(), session.getUsername());
        }

        Bitmap tempImage = accountRepository.getLocalImage();
        if(tempImage == null)
            view.setNoNavigationHeaderImage();
        else
            view.setNavigationHeaderImage(tempImage);
    }

    /**
     * Sends an update whose body carries only the email; the callbacks take no action, so the
     * result never reaches the view.
     */
    @Override
    public void setEmail(String email) {
        UpdateProfileRequestBody body = new UpdateProfileRequestBody();
        body.Email = email;

        accountRepository.updateProfile(body, new AccountDataSource.UpdateProfileCallback() {

            @Override
            public void onProfileUpdated(GetProfileResponseEntity entity) {

            }

            @Override
            public void onDataFailure() {

            }

            @Override
            public void onAuthenticationFailure() {

            }

        });
    }

}

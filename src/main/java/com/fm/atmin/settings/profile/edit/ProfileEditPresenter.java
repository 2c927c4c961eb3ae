/*
 * Drives the profile edit screen. It loads a session, fills the form from a locally stored profile
 * or from the backend, and sends edits back to the backend. start must run first, because it
 * stores the session and triggers the first profile load. Both backend paths share requestCounter.
 * It is reset on every ending outcome and only keeps growing when an authentication failure
 * refreshes the session and loops back into loadProfile, so that loop stops with an error after a
 * fixed number of attempts. Successful edits are also written to local storage, and later loads
 * read that before going to the network.
 */
package com.fm.atmin.settings.profile.edit;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.account.AccountDataSource;
import com.fm.atmin.data.source.settings.account.AccountRepository;
import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponseEntity;
import com.fm.atmin.data.source.settings.account.remote.model.UpdateProfileRequestBody;
import com.fm.atmin.start.register.RegisterModel;

public class ProfileEditPresenter implements ProfileEditContract.Presenter {

    private ProfileEditContract.View view;
    private AccountRepository repository;
    private Session session;
    /**
     * Counts backend attempts since the last ending outcome, shared by the load and edit paths.
     */
    private int requestCounter = 0;
    /**
     * The check uses >, so a request goes ahead while the counter is at most 10: starting from 0,
     * eleven requests are sent and the twelfth is refused.
     */
    private final int maxRequests = 10;

    public ProfileEditPresenter(ProfileEditContract.View view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                ProfileEditPresenter.this.session = session;
                view.setInit();
                loadProfile();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    private void loadProfile() {
        // A stored local copy wins, so the backend is asked only when none is stored.
        GetProfileResponseEntity dbEntity = repository.getLocalProfile();
        if (dbEntity != null) {
            onProfileLoaded(dbEntity);
        } else {
            loadProfileFromDatabase();
        }
    }

    private void onProfileLoaded(GetProfileResponseEntity profileHeaderEntity) {
        // A null field leaves the matching input untouched rather than clearing it.
        if (profileHeaderEntity.Firstname != null) {
            view.setFirstname(profileHeaderEntity.Firstname);
        }
        if (profileHeaderEntity.Lastname != null) {
            view.setLastname(profileHeaderEntity.Lastname);
        }
        if (profileHeaderEntity.Email != null) {
            view.setEmail(profileHeaderEntity.Email);
        }
        if (profileHeaderEntity.Geschlecht_Id != null) {
            view.setGender(profileHeaderEntity.Geschlecht_Id);
        } else {
            // A missing gender id falls back to 3.
            view.setGender(3);
        }
        // Validation runs after every field is set, so it sees the filled form.
        view.checkValidation();
    }

    private void loadProfileFromDatabase() {
        if (view.isNetworkAvailable()) {
            // Once the counter passes maxRequests, no further request is sent and the counter is
            // reset, so a later attempt starts fresh.
            if (requestCounter > maxRequests) {
                requestCounter = 0;
                view.showError(R.string.settings_profile_edit_error);
                return;
            }
            requestCounter++;
            repository.getProfileFromBackend(new AccountDataSource.GetProfileCallback() {
                @Override
                public void onProfileHeaderLoaded(GetProfileResponseEntity profileHeaderEntity, boolean cached) {
                    // Every ending outcome resets the counter; only the authentication branch
                    // leaves it growing.
                    requestCounter = 0;
                    view.hideLoading();
                    onProfileLoaded(profileHeaderEntity);
                }

                @Override
                public void onAuthenticationFailure() {
                    // Fetches a fresh session and reruns loadProfile without resetting the
                    // counter, so repeated authentication failures end in the limit check above.
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                        @Override
                        public void onSessionLoaded(Session session) {
                            ProfileEditPresenter.this.session = session;
                            loadProfile();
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
                    view.hideLoading();
                    view.showError(R.string.settings_profile_edit_error);
                    // A failed load sends the view back, while a failed edit keeps the user on the
                    // form.
                    view.getBack();

                }

                @Override
                public void onNoNetwork() {
                    requestCounter = 0;
                    view.hideLoading();
                    view.showError(R.string.settings_profile_edit_no_network);
                    view.getBack();

                }
            });
        } else {

            // Without a network nothing is requested and the counter is left as it is.
            view.hideLoading();
            view.showError(R.string.settings_profile_edit_no_network);
            view.getBack();
        }
    }

    @Override
    public void editProfile(RegisterModel model) {
        // Both checks run before returning, so an empty first name and an empty last name are
        // flagged together.
        boolean ok = true;
        if (model.getFirstname().length() == 0) {
            view.setFirstnameMissing();
            ok = false;
        }
        if (model.getLastname().length() == 0) {
            view.setLastnameMissing();
            ok = false;
        }
        if (!ok) {
            return;
        }
        doEdit(model);
    }

    private void doEdit(RegisterModel model) {
        if (view.isNetworkAvailable()) {
            // Same limit check as the load path, but with the edit's error message.
            if (requestCounter > maxRequests) {
                requestCounter = 0;
                view.hideLoading();
                view.showError(R.string.settings_profile_edit_action_error);
                return;
            }
            requestCounter++;
            view.showLoading();
            // Every RegisterModel field goes into one request body, with the gender passed through
            // Integer.valueOf.
            repository.updateProfile(new UpdateProfileRequestBody(model.getUsername(), model.getTitle(), model.getFirstname(), model.getLastname(), model.getAddress(), model.getCity(), model.getZipcode(), model.getCompany(), model.getPhone(), model.getEmail(), model.getBirthday(), Integer.valueOf(model.getGender()), model.getSubscriptionList()), new AccountDataSource.UpdateProfileCallback() {
                @Override
                public void onProfileUpdated(GetProfileResponseEntity dbEntity) {
                    requestCounter = 0;
                    // Storing the returned entity lets the next loadProfile read the updated data
                    // without a backend call.
                    repository.updateLocalProfile(dbEntity);
                    view.hideLoading();
                    view.onProfileUpdated();
                }

                @Override
                public void onAuthenticationFailure() {
                    // Refreshes the session, then repeats the edit; the counter keeps its value.
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                        @Override
                        public void onSessionLoaded(Session session) {
                            ProfileEditPresenter.this.session = session;
                            doEdit(model);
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
                    view.hideLoading();
                    view.showError(R.string.settings_profile_edit_action_error);
                }
            });
        } else {
            // No loading indicator was shown on this branch, so nothing needs hiding.
            view.showError(R.string.settings_profile_edit_action_no_network);
        }
    }
}

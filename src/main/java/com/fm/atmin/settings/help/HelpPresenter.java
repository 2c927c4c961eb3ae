/*
 * Fetches a value for a key from the content repository on behalf of the help screen, first
 * obtaining a session. getValue shows loading and gets a session, then doGetValue sends the
 * request; every result except authentication failure hides loading and resets the retry counter.
 * An authentication failure gets a session through getSafeSession and repeats doGetValue, so
 * requestCounter, shared across these callbacks, limits how often one request can be retried.
 */
package com.fm.atmin.settings.help;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.content.ContentDataSource;
import com.fm.atmin.data.source.settings.content.ContentRepository;
import com.fm.atmin.data.source.settings.content.remote.model.GetValueRequestBody;

public class HelpPresenter implements HelpContract.Presenter {
    private HelpContract.View view;
    private ContentRepository repository;
    /**
     * Counts requests in the current retry chain; reset to zero whenever a chain ends.
     */
    private int requestCounter = 0;
    private final int maxRequest = 10;
    private Session session;

    public HelpPresenter(HelpContract.View view, ContentRepository contentRepository) {
        this.view = view;
        repository = contentRepository;
    }

    public void doGetValue(final String key) {

        // With a limit of 10 the check passes for counts 0 through 10, so at most 11 requests go
        // out before the 12th call reports an error; the counter is reset so the next getValue
        // starts fresh.
        if (requestCounter > maxRequest) {

            requestCounter = 0;
            view.showError(R.string.settings_help_error);
            view.hideLoading();

            return;
        }

        // increase request counter.
        requestCounter++;

        // The network state is read at this moment and passed along with the request body built
        // from key.
        repository.getValue(new GetValueRequestBody(key), new ContentDataSource.GetValueCallback() {

            @Override
            public void onValueLoaded(String url) {

                view.hideLoading();

                requestCounter = 0;

                view.setValue(url);
            }

            @Override
            public void onValueRefreshed(String data) {

                view.hideLoading();

                requestCounter = 0;

                view.refreshValue(data);
            }

            @Override
            public void onAuthenticationFailure() {

                // Gets a session, then retries the same key.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {

                    @Override
                    public void onSessionLoaded(Session s) {

                        session = s;

                        // The counter is not reset on this path, which is what bounds the repeated
                        // retries.
                        doGetValue(key);
                    }

                    @Override
                    public void onSessionError() {

                        view.sessionError();

                    }
                });

            }

            @Override
            public void onDataFailure() {

                view.showError(R.string.settings_help_error);

                view.hideLoading();

                requestCounter = 0;
            }

            @Override
            public void onNoValueFound() {

                view.setNoValueAvailable();

                view.hideLoading();

                requestCounter = 0;
            }

            @Override
            public void onNoNetworkAvailable() {

                view.setNoNetworkAvailable();

                view.hideLoading();

                requestCounter = 0;
            }

        }, view.isNetworkAvailable());
    }

    /**
     * Shows loading before the session lookup so the overlay covers the whole wait; a session
     * error is passed straight to the view.
     */
    @Override
    public void getValue(final String key) {

        view.showLoading();

        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {

            @Override
            public void onSessionLoaded(Session s) {

                session = s;

                doGetValue(key);
            }

            @Override
            public void onSessionError() {

                view.sessionError();
            }
        });
    }

    @Override
    public void start() {

    }
}

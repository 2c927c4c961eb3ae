/*
 * Decides what the FAQ screen shows. start asks the session repository for a session using the
 * view's context, and getContent runs only once a session arrives. getContent checks the network
 * through the view, then either hands over empty content or reports that there is no network. A
 * session failure goes to view.sessionError instead.
 */
package com.fm.atmin.settings.help.faq;

import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.content.ContentRepository;
import com.fm.atmin.data.source.settings.content.remote.model.GetContentResponseEntity;

public class FaqPresenter implements FaqContract.Presenter {

    // session
    private boolean sessionChecked = false;
    private Session session;

    private FaqContract.View view;
    private GetContentResponseEntity contentResponseEntity;

    private String selector = "faq_android";
    private ContentRepository repository;

    public FaqPresenter(FaqContract.View view, ContentRepository contentRepository) {
        this.view = view;
        repository = contentRepository;
    }

    @Override
    public void start() {
        // get session
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                // set session
                FaqPresenter.this.session = session;
                // load content
                getContent();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });

    }

    private void getContent() {
        // The empty string carries no content; the view's setContent does not read its argument.
        if (this.view.isNetworkAvailable()) {
            this.view.setContent("");
        } else {
            view.setNoNetworkAvailable();
        }
    }
}

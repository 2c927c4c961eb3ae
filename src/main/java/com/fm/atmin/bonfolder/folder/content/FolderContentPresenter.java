/*
 * Drives the folder content screen for one folder. start fetches the session and keeps it for
 * getSession, getColor pushes the folder color to the view, and unshare revokes the tax
 * consultant's access to the folder through the tax consultant repository. On success the folder
 * is marked neither visible nor released and the view's setRevoked runs. An authentication failure
 * fetches a fresh session and runs unshare again.
 */
package com.fm.atmin.bonfolder.folder.content;

import android.app.Application;

import com.fm.atmin.AbstractPresenter;
import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantDataSource;
import com.fm.atmin.utils.ContextDispatcher;

import java.util.ArrayList;
import java.util.List;

public class FolderContentPresenter extends AbstractPresenter implements FolderContentContract.Presenter
{
    private FolderContentContract.View view;
    private Folder folder;
    private Session session;

    public FolderContentPresenter(FolderContentContract.View view, Folder folder)
    {
        super(view);
        this.view = view;
        this.folder = folder;

        // Registers the application context with the ContextDispatcher singleton as soon as the
        // presenter is built.
        ContextDispatcher.getInstance().setApplicationContext((Application) view.getContextObject().getApplicationContext());
    }

    @Override
    public void start()
    {
        // The session arrives only through this callback, so getSession returns null until it
        // does. A session error is passed on to the view.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback()
        {
            @Override
            public void onSessionLoaded(Session sessionObject)
            {
                session = sessionObject;
            }

            @Override
            public void onSessionError()
            {
                view.sessionError();
            }
        });
    }

    @Override
    public void getColor()
    {
        view.setColor(folder.getColor());
    }

    @Override
    public void unshare()
    {
        // There are three outcomes. Without a network the error is reported at once and no request
        // is sent. With requestCounter above 10 the unshare error is reported. Otherwise the
        // counter goes up and a revoke request starts. Because every authentication retry calls
        // unshare again, the counter limits the retries: once it has passed 10, the next call ends
        // with the error instead of looping.
        if (!view.isNetworkAvailable())
            onLoadingFinished(R.string.bon_bonlist_no_network);

        else if (requestCounter > 10)
            onLoadingFinished(R.string.bon_bonlist_unshare_error);
        else
        {
            requestCounter++;

            view.showLoading();
            view.setLoading(true);

            // The revoke call takes a list, so the single folder is wrapped in one.
            List<Folder> revoked = new ArrayList<>();
            revoked.add(folder);
            Injection.provideTaxConsultantRepository((Application) view.getContextObject().getApplicationContext()).revokeTaxConsultant(revoked, new TaxConsultantDataSource.RevokeTaxConsultantCallback()
            {
                @Override
                public void onTaxConsultantRevoked(List<Folder> folders)
                {
                    onLoadingFinished(R.string.bon_bonlist_unshare_success);
                    // Both flags are cleared on the Folder object that the activity also holds, so
                    // it no longer counts as visible or released there. The activity then hides
                    // the avatar and the first menu item.
                    folder.setVisible(false);
                    folder.setReleased(false);
                    view.setRevoked();
                }

                @Override
                public void onDataFailure()
                {
                    onLoadingFinished(R.string.bon_bonlist_unshare_error);
                }

                @Override
                public void onAuthenticationFailure()
                {
                    // getSafeSession supplies a fresh session, which is stored before unshare runs
                    // again; that retry increments requestCounter once more.
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback()
                    {
                        @Override
                        public void onSessionLoaded(Session session)
                        {
                            FolderContentPresenter.this.session = session;
                            unshare();
                        }

                        @Override
                        public void onSessionError()
                        {
                            view.sessionError();
                        }
                    });

                }
            });
        }
    }

    @Override
    public Session getSession()
    {
        return session;
    }
}

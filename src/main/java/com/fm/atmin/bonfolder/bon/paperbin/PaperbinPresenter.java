/*
 * Runs the paperbin's server operations for the activity: emptying the bin, undoing that emptying,
 * and a quick whole-bin recovery. Every repository call is asynchronous and answers through a
 * callback. On an authentication failure, a fresh session is fetched and the same operation is
 * called again. The clear and undo paths share the inherited requestCounter, which caps those
 * retries, and they switch on the view's loading state. Both pass onLoadingFinished -1 on success
 * and a string resource id on failure.
 */
package com.fm.atmin.bonfolder.bon.paperbin;

import android.widget.Toast;

import com.fm.atmin.AbstractUndoPresenter;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.bon.favorites.FavoritesFragment;
import com.fm.atmin.bonfolder.bon.inbox.InboxFragment;
import com.fm.atmin.bonfolder.folder.list.FolderListFragment;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class PaperbinPresenter extends AbstractUndoPresenter<BonFolder> implements PaperbinContract.Presenter{
    private BonFolderRepository repository;
    private PaperbinContract.View view;
    /**
     * Filled by start and replaced whenever an authentication failure leads to a new session.
     */
    private Session session;
    /**
     * Counts the recovery attempts repeated after an authentication failure.
     */
    private int recoverRequestCounter = 0;

    protected PaperbinPresenter(PaperbinContract.View view, BonFolderRepository repository) {
        super(view);
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        // Only a session error reaches the view; a loaded session is just stored.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                PaperbinPresenter.this.session = session;
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    /**
     *Stellt Papierkorb wieder her (schnelle Wiederherstellungsfunktion ohne Undo-Funktion)
     */
    @Override
    public void recoverPaperBin() {
        // Unlike clearPaperbin, this path has no network check, shared request counter or loading
        // indicator, and it shows its result in a snackbar on the activity view.
        repository.recoverWholePaperBin(new BonFolderDataSource.RecoverWholePaperBinCallBack() {
            @Override
            public void onRecovered() {
                // As a single restore does, the lists restored items land in refresh when shown.
                InboxFragment.setShouldRefreshList(true);
                FavoritesFragment.setShouldRefreshList(true);
                FolderListFragment.setShouldRefreshList(true);
                recoverRequestCounter = 0;
                view.showNoPaperbin();
                showSnackBar(view.getContextObject().getString(R.string.trash_recover_success));
            }

            @Override
            public void onFailure() {
                recoverRequestCounter = 0;
                showSnackBar(view.getContextObject().getString(R.string.trash_recover_failure));
            }

            @Override
            public void onAuthenticationFailure() {
                // Once getSafeSession supplies a session, the whole recovery is requested again
                // from the start.
                if(recoverRequestCounter >= 10) {
                    recoverRequestCounter = 0;
                    showSnackBar(view.getContextObject().getString(R.string.trash_recover_failure));
                    return;
                }
                recoverRequestCounter++;
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        recoverPaperBin();
                    }

                    @Override
                    public void onSessionError() {
                        recoverRequestCounter = 0;
                        Toast.makeText(view.getContextObject(), R.string.universal_auth_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void clearPaperbin() {
        // Without a connection no request is sent, and loading ends with the no-network message.
        if(!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_paperbin_delete_all_no_network);
            return;
        }

        // Every attempt, including one re-entered after an authentication failure, raises
        // requestCounter. Once the counter exceeds 10, for example at 11, no request is made and
        // the delete error is shown.
        if(requestCounter > 10) {
            view.hideLoading();
            onLoadingFinished(R.string.bon_paperbin_delete_all_error);
            return;
        }

        requestCounter++;
        view.setLoading(true);
        view.showLoading();

        // The bin's local contents are saved before the delete request, while they still exist,
        // because undoClearPaperbin later sends stored items back to the repository.
        saveOriginObjects(repository.getLocalPaperbin());
        repository.deletePaperbin(new BonFolderDataSource.DeleteItemsCallback() {
            @Override
            public void onItemsDeleted(List<BonFolder> deletedItems, boolean stop) {
                // Loading ends without a message (-1) before the activity shows the empty list and
                // the undo snackbar.
                onLoadingFinished(-1);
                view.onAfterPaperbinDeleted();
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_paperbin_delete_all_error);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        PaperbinPresenter.this.session = session;
                        // Re-entering clearPaperbin repeats the network and counter checks and
                        // saves the local bin again.
                        clearPaperbin();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onEmptyPaperbin() {
                // An already empty bin is not treated as an error: loading ends silently and the
                // view shows its own hint.
                onLoadingFinished(-1);
                view.onEmptyPapterbin();
            }
        });
    }

    @Override
    public void undoClearPaperbin() {
        if(!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_paperbin_delete_all_no_network);
            return;
        }

        // The undo shares the same counter as clearing, so retries from both paths add up toward
        // the limit of 10.
        if(requestCounter > 10) {
            view.hideLoading();
            onLoadingFinished(R.string.bon_paperbin_delete_undo_all_error);
            return;
        }

        requestCounter++;
        view.setLoading(true);
        view.showLoading();

        // temporaryObjectStore is the inherited collection handed to the repository as the items
        // to restore.
        repository.recoverPaperbin(temporaryObjectStore, new BonFolderDataSource.RecoverItemsCallback() {
            @Override
            public void onItemsRecovered(List<BonFolder> recoveredItems) {
                onLoadingFinished(-1);
                view.onPaperbinRecovered();
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_paperbin_clear_all_undo_error);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        PaperbinPresenter.this.session = session;
                        // Re-entering undoClearPaperbin repeats the network and counter checks
                        // with the new session in place.
                        undoClearPaperbin();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }
        });
    }

    /**
     * Snackbar anchored to the activity's root view and tinted with the app's primary colour; only
     * recoverPaperBin calls it.
     */
    private void showSnackBar(String text) {
        Snackbar s = Snackbar.make(view.getActivityView(), text, Snackbar.LENGTH_SHORT);
        s.setBackgroundTint(view.getContextObject().getResources().getColor(R.color.colorPrimary));
        s.show();
    }
}

/*
 * Drives the paper-bin list screen. It loads the session, fetches pages of deleted bons and
 * folders from the repository into the view's recycler adapter, and runs permanent deletion,
 * restoring, and the undo of both. Each network action first checks connectivity and the inherited
 * requestCounter. The counter goes up on each attempt, is reset on a successful response, and ends
 * the action with an error once it exceeds 10. An authentication failure fetches a fresh session
 * through getSafeSession and reruns the same action, so the counter also caps those reruns. The
 * paperbinLoaded flag lets showPaperbin redraw from the repository's local copy instead of
 * fetching again.
 */
package com.fm.atmin.bonfolder.bon.paperbin.paperbinlist;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderAbstractPresenter;
import com.fm.atmin.bonfolder.bon.favorites.FavoritesFragment;
import com.fm.atmin.bonfolder.bon.inbox.InboxFragment;
import com.fm.atmin.bonfolder.folder.list.FolderListFragment;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;

import java.util.List;

/**
 * Presenter for the paper-bin list. The fields session, repository, requestCounter and
 * temporaryObjectStore are used unqualified but not declared here, so they come from
 * BonFolderAbstractPresenter.
 */
public class PaperbinListPresenter extends BonFolderAbstractPresenter
        implements PaperbinListContract.Presenter {

    /**
     * Kept under the paper-bin contract type so calls such as getRecyclerAdapter, onItemsRestored
     * and getRecyclerView are reachable; setView must replace both this field and the base class's
     * view.
     */
    private PaperbinListContract.View view;

    /**
     * Set once a page arrives while the repository's local paper bin holds items; refresh clears
     * it. While true, showPaperbin redraws the cached data without a network call.
     */
    private boolean paperbinLoaded = false;
    /**
     * True while loadNextPage has added a loading row at the end of the list; the page callbacks
     * read it to decide whether that row must be removed or added again.
     */
    private boolean isLoadingIndicatorVisible = false;

    /**
     * The same view goes to the base class and is also kept here under its narrower type.
     */
    public PaperbinListPresenter(PaperbinListContract.View bonPaperbinListView,
                                 BonFolderRepository bonFolderRepository) {
        super(bonPaperbinListView, bonFolderRepository);
        view = bonPaperbinListView;
    }

    @Override
    public void start() {
        // The session is loaded before anything else because every repository request below runs
        // after the inherited session field is set; showPaperbin is only reached from
        // onSessionLoaded.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session loadedSession) {
                session = loadedSession;
                showPaperbin();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }


    public void showPaperbin() {
        // Example: on the first start paperbinLoaded is false, so getPaperbin fetches from the
        // network. After a non-empty page has been loaded, a later start just adds the local paper
        // bin to the adapter and clears both loading states.
        if (paperbinLoaded) {
            view.getRecyclerAdapter().add(repository.getLocalPaperbin());
            view.hideLoading();
            view.setLoading(false);
        } else {
            getPaperbin();
        }
    }

    /**
     * Initial load of the next page. Order: connectivity, then the retry cap, then the full
     * loading state. The local paper bin is painted before the network result arrives, so cached
     * rows appear at once.
     */
    private void getPaperbin() {
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_paperbin_no_network);
            return;
        }

        // The cap is checked before incrementing: with requestCounter at 10 one more attempt runs
        // (counter becomes 11), and the next call stops with the error message.
        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_paperbin_error);
            return;
        }

        requestCounter++;
        view.showLoading();
        view.setLoading(true);
        view.showContent();

        view.getRecyclerAdapter().add(repository.getLocalPaperbin());

        repository.getNextPaperbinPage(new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onPageLoaded(BonFolderList pageBonFolders) {

                // A response arrived, so the retry budget used by the authentication reruns starts
                // over.
                requestCounter = 0;

                // The page is added only while the local paper bin holds items at this point.
                // Otherwise paperbinLoaded stays false, and the next showPaperbin fetches again.
                if (repository.getLocalPaperbin().size() > 0){

                    paperbinLoaded = true;
                    view.getRecyclerAdapter().add(pageBonFolders);
                    view.showContent();
                }

            }

            @Override
            public void onLoaded() {
                // onLoaded ends the load. An empty local paper bin switches the view to its
                // no-content state. Every non-error path passes -1 in place of a string resource
                // id.
                if (repository.getLocalPaperbin().size() == 0) {
                    view.showNoContent();
                }
                onLoadingFinished(-1);
            }

            @Override
            public void onAuthenticationFailure() {
                // Fetches a fresh session and calls getPaperbin again. That call increments
                // requestCounter, so repeated authentication failures stop once the cap is passed.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session loadedSession) {
                        session = loadedSession;
                        getPaperbin();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_paperbin_error);
            }

            @Override
            public void onEmptyPage() {
                onLoadingFinished(-1);
                view.showNoContent();
            }
        });
    }

    /**
     * Drops both the repository's paper-bin cache and the adapter rows before fetching, so old and
     * new rows are not mixed. When offline, the list stays as it is and only the error is shown.
     */
    @Override
    public void refresh() {

        if (!view.isNetworkAvailable()) {
            view.hideLoading();
            view.showError(R.string.bon_paperbin_no_network);
            return;
        }

        repository.resetPaperbin();
        view.getRecyclerAdapter().clear();
        paperbinLoaded = false;

        getPaperbin();
    }


    /**
     * Appends the next page while scrolling. Instead of the full loading state it shows a loading
     * row at the end of the list.
     */
    @Override
    public void loadNextPage() {

        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_paperbin_no_network);
            return;
        }


        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_paperbin_error);
            return;
        }

        requestCounter++;

        view.setLoading(true);
        // post queues the adapter change to run later on the UI thread instead of inside the
        // current call.
        isLoadingIndicatorVisible = true;

        (view.getRecyclerView()).post(new Runnable() {
            @Override
            public void run() {
                view.getRecyclerAdapter().addLoadingIndicator();
            }
        });

        repository.getNextPaperbinPage(new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onPageLoaded(final BonFolderList pageBonFolders) {

                requestCounter = 0;
                // Unlike getPaperbin, any delivered page marks the bin as loaded without checking
                // the local size.
                paperbinLoaded = true;

                // The loading row is taken out before appending so new items follow the old ones,
                // then queued again at the new end. Example: 20 rows plus indicator becomes 20
                // rows, then 40 rows, then 40 rows plus indicator.
                if (isLoadingIndicatorVisible) {
                    view.getRecyclerAdapter().removeLoadingIndicator();
                }
                view.showContent();

                view.getRecyclerAdapter().add(pageBonFolders);

                if (isLoadingIndicatorVisible) {
                    (view.getRecyclerView()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.getRecyclerAdapter().addLoadingIndicator();
                        }
                    });
                }
            }

            @Override
            public void onLoaded() {

                // onLoaded ends this paging run. The removal is posted like the re-add queued in
                // onPageLoaded, so it is queued after it. The flag is cleared at once so later
                // callbacks skip the row.
                requestCounter = 0;
                if (isLoadingIndicatorVisible) {
                    (view.getRecyclerView()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.getRecyclerAdapter().removeLoadingIndicator();
                        }
                    });
                    isLoadingIndicatorVisible = false;
                }

                // Here emptiness is judged from the adapter's row count, not from the local paper
                // bin as in getPaperbin.
                if (view.getRecyclerAdapter().size() == 0) {
                    view.showNoContent();
                }
                view.setLoading(false);
                view.hideLoading();
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session loadedSession) {
                        session = loadedSession;
                        loadNextPage();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                // On failure and on an empty page the row is removed directly rather than through
                // post, and the flag is cleared before onLoadingFinished shows the outcome.
                if (isLoadingIndicatorVisible) {
                    view.getRecyclerAdapter().removeLoadingIndicator();
                    isLoadingIndicatorVisible = false;
                }

                onLoadingFinished(R.string.bon_paperbin_error);
            }

            @Override
            public void onEmptyPage() {

                if (isLoadingIndicatorVisible) {
                    view.getRecyclerAdapter().removeLoadingIndicator();
                    isLoadingIndicatorVisible = false;
                }

                onLoadingFinished(-1);
                view.showNoContent();
            }
        });
    }

    /**
     * Redraws from the repository's local paper bin through the inherited refreshList(list),
     * without a network call.
     */
    @Override
    public void refreshList() {
        refreshList(repository.getLocalPaperbin());
    }

    /**
     * The bon's BonFolder goes into a one-element list with singleItem true, so on success only
     * that row leaves the adapter instead of every selected row.
     */
    @Override
    public void deleteBon(Bon bon) {
        BonFolderList bonFolders = new BonFolderList();
        bonFolders.add(bon.getBonFolderObject());
        deleteItems(bonFolders, true);
    }

    @Override
    public void deleteFolder(Folder folder) {
        BonFolderList bonFolders = new BonFolderList();
        bonFolders.add(folder.getBonFolderObject());
        deleteItems(bonFolders, true);
    }

    @Override
    public void deleteItems() {
        deleteItems(view.getRecyclerAdapter().getSelectedDataList(), false);
    }

    /**
     * Permanently deletes the given items. Checks run in this order: connectivity, a request
     * already in flight, an empty list, then the retry cap.
     */
    private void deleteItems(final BonFolderList bonFolders, final boolean singleItem) {

        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_paperbin_delete_no_network);
            return;
        }

        // A delete while another request is loading returns without any message. The
        // authentication rerun below clears the loading flag first so that its own call passes
        // this check.
        if (view.isLoading()) {
            return;
        }

        if (bonFolders.size() == 0) {
            onLoadingFinished(-1);
            return;
        }

        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_paperbin_delete_error);
            return;
        }
        requestCounter++;
        view.setLoading(true);
        view.showLoading();

        // saveOriginObjects runs before the request; undoDeleteAction later hands the inherited
        // temporaryObjectStore to repository.recoverItems.
        saveOriginObjects(bonFolders);
        repository.deleteItems(bonFolders, new BonFolderDataSource.DeleteItemsCallback() {
            @Override
            public void onItemsDeleted(List<BonFolder> deletedBonFolderList, boolean loadNext) {

                // For a single item only the first entry of the deleted list is removed from the
                // adapter. For a multi-select delete all selected rows go and the selection is
                // reset.
                view.onItemsDeleted(bonFolders, singleItem);
                if (singleItem) {
                    view.getRecyclerAdapter().deleteSelectedBonFolderItem(deletedBonFolderList.get(0), true);
                    view.checkSelectedItems();
                } else {
                    view.getRecyclerAdapter().deleteAllSelectedItems(true);
                    view.resetSelectedItems();
                }

                onLoadingFinished(-1);
                // The repository's loadNext flag decides whether loadNextPage runs after the rows
                // are removed.
                handlePagingAfterAction(loadNext);
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_paperbin_delete_error);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session loadedSession) {
                        session = loadedSession;
                        view.setLoading(false);
                        deleteItems(bonFolders, singleItem);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onEmptyPaperbin() {

            }
        });

    }

    /**
     * Takes a BonFolder directly, while the delete methods unwrap one from a Bon or Folder.
     */
    @Override
    public void restoreItem(BonFolder bonFolder) {
        BonFolderList bonFolders = new BonFolderList();
        bonFolders.add(bonFolder);
        restoreItems(bonFolders, true);
    }

    @Override
    public void restoreItems() {
        restoreItems(view.getRecyclerAdapter().getSelectedDataList(), false);
    }

    /**
     * Undoes a restore by putting the stored items back into the paper bin through setPaperbin,
     * then redraws from the local copy. Passing the cap is reported as a session error rather than
     * a message.
     */
    @Override
    public void undoRestoreAction() {
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_menu_modal_no_network);
            return;
        }

        view.setLoading(true);
        view.showLoading();

        if (requestCounter > 10) {
            view.sessionError();
            return;
        }

        requestCounter++;

        repository.setPaperbin(temporaryObjectStore, new BonFolderDataSource.SetPaperbinCallback() {
            @Override
            public void onPaperbinSet() {

                requestCounter = 0;
                refreshList();
                onLoadingFinished(-1);

                int messageResId;
                // Exactly one stored item picks the folder or bon wording from its isFolder flag;
                // zero or several items use the multi-item wording.
                if (temporaryObjectStore.size() == 1) {
                    if (((BonFolder) temporaryObjectStore.get(0)).isFolder()) {
                        messageResId = R.string.bon_menu_modal_action_restore_undo_s_f_success;
                    } else {
                        messageResId = R.string.bon_menu_modal_action_restore_undo_s_b_success;
                    }
                } else {
                    messageResId = R.string.bon_menu_modal_action_restore_undo_m_i_success;
                }
                view.showSnackBar(messageResId);

                // The store is cleared on both success and failure, so a second undo has nothing
                // left to send.
                clearTemporaryStore();
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;

                refreshList();
                onLoadingFinished(-1);

                view.showSnackBar(R.string.bon_menu_modal_action_restore_undo_fail);
                clearTemporaryStore();
            }

            @Override
            public void onAuthenticationFailure() {

                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session loadedSession) {
                        session = loadedSession;
                        undoRestoreAction();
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
     * Undoes a delete by sending the stored items to recoverItems. Here the cap is checked before
     * the loading state is shown.
     */
    @Override
    public void undoDeleteAction() {
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_menu_modal_no_network);
            return;
        }

        if (requestCounter > 10) {
            view.sessionError();
            return;
        }

        view.setLoading(true);
        view.showLoading();

        requestCounter++;

        repository.recoverItems(temporaryObjectStore, new BonFolderDataSource.RecoverItemsCallback() {
            @Override
            public void onItemsRecovered(List<BonFolder> recoveredBonFolderList) {

                requestCounter = 0;
                refreshList();
                onLoadingFinished(-1);
                int messageResId;
                // The message is chosen from the list the repository returns, not from the stored
                // items as in undoRestoreAction.
                if (recoveredBonFolderList.size() == 1) {
                    if (recoveredBonFolderList.get(0).isFolder()) {
                        messageResId = R.string.folder_menu_modal_action_remove_undo_s_f_success;
                    } else {
                        messageResId = R.string.folder_menu_modal_action_remove_undo_s_b_success;
                    }
                } else {
                    messageResId = R.string.folder_menu_modal_action_remove_undo_m_i_success;
                }

                view.showSnackBar(messageResId);

                clearTemporaryStore();
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;

                refreshList();
                onLoadingFinished(-1);

                view.showSnackBar(R.string.folder_menu_modal_action_remove_undo_fail);
                clearTemporaryStore();
            }

            @Override
            public void onAuthenticationFailure() {

                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session loadedSession) {
                        session = loadedSession;
                        undoDeleteAction();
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
     * Takes items out of the paper bin through unsetPaperbin. Loading is hidden first; when
     * offline the error is shown directly, without onLoadingFinished.
     */
    private void restoreItems(final BonFolderList bonFolders, final boolean singleItem) {

        view.hideLoading();

        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_paperbin_restore_no_network);
            return;
        }

        if (bonFolders.size() == 0) {
            onLoadingFinished(-1);
            return;
        }

        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_paperbin_restore_error);
            return;
        }
        requestCounter++;
        view.setLoading(true);
        view.showLoading();

        saveOriginObjects(bonFolders);
        repository.unsetPaperbin(bonFolders, new BonFolderDataSource.UnsetPaperbinCallback() {
            @Override
            public void onBonFoldersRecovered(List<BonFolder> recoveredBonFolders, boolean loadNext) {

                // Marks the other list screens for reload through their static flags, and stops
                // early once all three are set. A recovered folder flags the folder list, and
                // favorites too if it is a favorite. A recovered bon flags the inbox when
                // isArchive is true, and favorites when it is a favorite. Example: one restored
                // favorite folder sets the folder-list and favorites flags and leaves the inbox
                // flag unchanged.
                for (int i = 0; i < recoveredBonFolders.size(); i++) {

                    if (InboxFragment.isShouldRefreshList()
                            && FavoritesFragment.isShouldRefreshList()
                            && FolderListFragment.isShouldRefreshList()
                            ) {
                        break;
                    }

                    if (recoveredBonFolders.get(i).isFolder()) {
                        if (!FolderListFragment.isShouldRefreshList()
                                || !FavoritesFragment.isShouldRefreshList()) {

                            FolderListFragment.setShouldRefreshList(true);
                            if (recoveredBonFolders.get(i).getFolder().isFavorite()) {
                                FavoritesFragment.setShouldRefreshList(true);
                            }
                        }
                    }
                    else {
                        if (!InboxFragment.isShouldRefreshList() || !FavoritesFragment.isShouldRefreshList()) {
                            Bon recoveredBon = recoveredBonFolders.get(i).getBon();

                            if (recoveredBon.isArchive()) {
                                InboxFragment.setShouldRefreshList(true);
                            }

                            if (recoveredBon.isFavorite()) {
                                FavoritesFragment.setShouldRefreshList(true);
                            }
                        }
                    }

                }

                // Restored items leave the paper bin, so their rows are removed the same way as
                // after a delete.
                view.onItemsRestored(bonFolders, singleItem);
                if (singleItem) {
                    view.getRecyclerAdapter().deleteSelectedBonFolderItem(recoveredBonFolders.get(0), true);
                    view.checkSelectedItems();
                } else {
                    view.getRecyclerAdapter().deleteAllSelectedItems(true);
                    view.resetSelectedItems();
                }

                onLoadingFinished(-1);
                handlePagingAfterAction(loadNext);
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_paperbin_restore_error);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session loadedSession) {
                        session = loadedSession;
                        restoreItems(bonFolders, singleItem);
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
     * Runs loadNextPage only when the repository's callback asked for it.
     */
    private void handlePagingAfterAction(boolean loadNext) {
        if (loadNext) {
            loadNextPage();
        }
    }

    /**
     * Updates both this presenter's view and the base class's view; changing only one would leave
     * the two classes calling different views.
     */
    public void setView(PaperbinListContract.View view) {
        this.view = view;
        super.setBonView(view);
    }

    /**
     * The search filter is not passed on; paging here always goes through the plain loadNextPage.
     */
    @Override
    public void loadNextPage(SearchFilter searchFilter) {
        loadNextPage();
    }

    /**
     * The inbox and folder moves required by the contract have empty bodies here, so calling them
     * has no effect.
     */
    @Override
    public void setInbox() {
    }

    @Override
    public void setInbox(Bon bon) {
    }

    @Override
    public void setFolder(Folder folder) {
    }

    @Override
    public void setFolder(Folder parentFolder, Bon bon) {
    }
}

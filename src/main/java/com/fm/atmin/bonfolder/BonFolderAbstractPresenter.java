/*
 * Shared presenter logic for the bon and folder list screens. It toggles favorites, moves items to
 * the paperbin, marks bons as read, moves bons into a folder or the inbox, and undoes the last
 * delete or move. Each action follows the same steps: check the network, stop once the inherited
 * requestCounter passes 10, show loading, then call BonFolderRepository with a callback. On
 * authentication failure, an action reloads the session through SessionRepository.getSafeSession
 * and reruns itself with the same arguments. Before a delete or move, the affected items are
 * recorded in the inherited temporary stores; undoPaperbinAction and undoAssignAction read them
 * back, and undoAssignAction chains folder, paperbin and inbox requests before undoComplete
 * reports. Tax consultant sharing is handed to a lazily built FolderInfoPresenter.
 */
package com.fm.atmin.bonfolder;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.fm.atmin.AbstractUndoPresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.bon.favorites.FavoritesFragment;
import com.fm.atmin.bonfolder.bon.inbox.InboxFragment;
import com.fm.atmin.bonfolder.folder.info.FolderInfoContract;
import com.fm.atmin.bonfolder.folder.info.FolderInfoPresenter;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.remote.model.UpdateReceipts;
import com.fm.atmin.data.source.bonfolder.remote.model.UpdateReceiptsRequest;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply refreshList and may override the empty hooks. Those hooks run after a delete,
 * after a folder or inbox move, after a favorite change, and after an undo from the paperbin.
 */
public abstract class BonFolderAbstractPresenter extends AbstractUndoPresenter<BonFolder> implements BonFolderPresenterInterface {

    /**
     * Every callback reads this field when it runs, including the forwarding view given to
     * FolderInfoPresenter. Replacing it through setBonView therefore redirects all later UI
     * updates, even for requests already in flight.
     */
    protected BonFolderView view;
    protected BonFolderRepository repository;
    /**
     * Not set by the constructor. It is replaced whenever getSafeSession delivers a session during
     * an authentication retry, and it is handed to FolderInfoPresenter before each sharing action.
     */
    protected Session session;
    /**
     * Created on first use by getFolderInfoPresenter, then reused and pointed at a new folder on
     * each later call.
     */
    protected FolderInfoPresenter folderInfoPresenter;

    /**
     * Buckets that undoAssignAction fills from temporaryOriginObjectStore: folders to move bons
     * back into (in first-seen order), items to return to the paperbin, and bons to return to the
     * inbox.
     */
    private List<Folder> undoBonFolderList = new ArrayList<>();
    private List<BonFolder> undoPaperbinItems = new ArrayList<>();
    private List<Bon> undoInboxBons = new ArrayList<>();

    /**
     * Maps each target folder to its bons. Grouping depends on Folder's equals and hashCode, while
     * undoBonFolderList fixes the order in which undoSetFolderRecursive walks the keys.
     */
    private Map<Folder, List<Bon>> undoFolderBonMap = new HashMap<>();


    /**
     * Invoked once an undo ends, after both success and failure, to reload the list from its
     * source.
     */
    @Override
    public abstract void refreshList();

    /**
     * The view is cast to BaseView for the superclass, so the object passed in must also be a
     * BaseView or the cast throws ClassCastException.
     */
    protected BonFolderAbstractPresenter(BonFolderView view, BonFolderRepository repository) {
        super((BaseView) view);
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onFavoriteClicked(Bon bon) {
        // Taps are ignored while the view reports it is loading. Any exception thrown while
        // starting the toggle is printed and swallowed, so it never reaches the click handler.
        if (!view.isLoading()) {
            try {
                // The request asks for the opposite of the current flag. In this class the bon's
                // own flag changes only after the server confirms, inside onAfterFavoriteSet.
                if (bon.isFavorite()) {
                    setFavorite(bon, false);
                } else {
                    setFavorite(bon, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFavoriteClicked(Folder folder) {
        if (!view.isLoading()) {
            try {
                // Wrapped in a one-element list because the folder favorite request works on
                // lists.
                List<Folder> folders = new ArrayList<>();
                folders.add(folder);
                if (folder.isFavorite()) {
                    setFavorite(folders, false);
                } else {
                    setFavorite(folders, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void assignTaxConsultant(Folder folder) {
        // The latest session held here is passed on before every delegated call. That way
        // FolderInfoPresenter uses whatever getSafeSession last delivered to this presenter.
        folderInfoPresenter = getFolderInfoPresenter(folder);
        folderInfoPresenter.setSession(session);
        folderInfoPresenter.assignTaxConsultant();
    }

    @Override
    public void shareFolder(TaxConsultant taxConsultant) {
        // Relies on folderInfoPresenter having been created by an earlier assignTaxConsultant or
        // unshareFolders call. The field starts null, so calling this first throws
        // NullPointerException.
        folderInfoPresenter.shareFolder(taxConsultant);
    }

    protected FolderInfoPresenter getFolderInfoPresenter(Folder folder) {
        // One FolderInfoPresenter is built per instance of this presenter. Later calls retarget it
        // with setFolder instead of creating another.
        if (folderInfoPresenter == null) {
            folderInfoPresenter = new FolderInfoPresenter(
                    folder,
                    new FolderInfoContract.View() {
                        @Override
                        public void setPresenter(FolderInfoContract.Presenter presenter) {

                        }

                        @Override
                        public boolean isNetworkAvailable() {
                            return view.isNetworkAvailable();
                        }

                        @Override
                        public void showLoading() {
                            view.showLoading();
                        }

                        @Override
                        public void hideLoading() {
                            view.hideLoading();
                        }

                        @Override
                        public void showError(int resId) {
                            view.showError(resId);
                        }

                        @Override
                        public void setLoading(boolean isLoading) {
                            view.setLoading(isLoading);
                        }

                        @Override
                        public boolean isActive() {
                            return false;
                        }

                        @Override
                        public Context getContextObject() {
                            return view.getContextObject();
                        }

                        @Override
                        public void sessionError() {
                            view.sessionError();
                        }

                        @Override
                        public void onCreateNewTaxConsultant() {
                            view.onCreateNewTaxConsultant();
                        }

                        @Override
                        public void onFolderShared(int sharedFoldersCount) {
                            view.onFolderShared(sharedFoldersCount);
                        }

                        @Override
                        public void onFolderUnshared() {
                            view.onFolderUnshared();
                        }

                        @Override
                        public void onDialogDismissed() {
                            view.onDialogDismissed();
                        }

                        @Override
                        public void onError() {
                            view.onError();
                        }
                    },
                    Injection.provideTaxConsultantRepository((Application) view.getContextObject().getApplicationContext())
            );
        } else {
            folderInfoPresenter.setFolder(folder);
        }
        return folderInfoPresenter;

    }

    @Override
    public void unshareFolders(Folder folder) {
        folderInfoPresenter = getFolderInfoPresenter(folder);
        folderInfoPresenter.setSession(session);
        folderInfoPresenter.unshareFolders();
    }

    protected void onAfterFavoriteSet(Bon bon, boolean fav) {
        // Raises the static refresh flag on FavoritesFragment, sets the bon's flag, redraws its
        // row through getBonFolderObject, and finally clears the selection.
        FavoritesFragment.setShouldRefreshList(true);
        bon.setFavorite(fav);
        view.getRecyclerAdapter().updateItem(bon.getBonFolderObject());
        view.resetSelectedItems();
    }

    protected void onAfterFavoriteSet(List<Folder> folders, boolean fav) {
        FavoritesFragment.setShouldRefreshList(true);

        // Each folder's flag is set and its row updated one by one; the selection is cleared once,
        // after the loop.
        for (Folder folder : folders) {
            folder.setFavorite(fav);
            view.getRecyclerAdapter().updateItem(folder.getBonFolderObject());
        }
        view.resetSelectedItems();
    }

    protected void onAfterFavoriteAction(Bon bon, boolean fav) {

    }

    @Override
    public void setFavorite(final List<Folder> folders, final boolean fav) {
        // With no network, nothing is sent and loading is finished with the no-network message.
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_inbox_no_network);
            return;
        }

        // Each authentication retry reruns this method and increments requestCounter. Starting
        // from 0, calls one through eleven send a request; the twelfth sees 11, resets the counter
        // to 0 and shows the error instead.
        if (requestCounter > 10) {
            requestCounter = 0;
            if (fav) {
                onLoadingFinished(R.string.bon_inbox_favorite_error);
            } else {
                onLoadingFinished(R.string.bon_inbox_favorite_unset_error);
            }
            return;
        }

        requestCounter++;
        view.showLoading();
        view.setLoading(true);

        BonFolderDataSource.SetFolderFavoriteCallback callback = new BonFolderDataSource.SetFolderFavoriteCallback() {
            @Override
            public void onFavoriteSet(List<Folder> updatedFolders) {
                // A result of zero or one folder picks the singular message. The flags are then
                // applied to the folders list that was sent, not to updatedFolders.
                boolean single = updatedFolders.size() <= 1;
                if (fav) {
                    onLoadingFinished(-1);
                    if (single) {
                        view.showSnackBar(R.string.bonfolder_folder_favorite_set);
                    } else {
                        view.showSnackBar(R.string.bonfolder_folder_favorite_set_m);
                    }
                } else {
                    onLoadingFinished(-1);
                    if (single) {
                        view.showSnackBar(R.string.bonfolder_folder_favorite_unset);
                    } else {
                        view.showSnackBar(R.string.bonfolder_folder_favorite_unset_m);
                    }
                }
                onAfterFavoriteSet(folders, fav);
            }

            @Override
            public void onAuthenticationFailure() {
                // Reloads the session and reruns setFavorite with the same folders and flag. The
                // counter check at the top of each rerun bounds this loop.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonFolderAbstractPresenter.this.session = session;
                        setFavorite(folders, fav);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                if (fav) {
                    onLoadingFinished(R.string.bon_inbox_favorite_error);
                } else {
                    onLoadingFinished(R.string.bon_inbox_favorite_unset_error);
                }

                for (Folder folder : folders) {
                    // Sets the adapter's copy of each folder back to the opposite of the requested
                    // value and redraws its row. Folders no longer in the adapter (index -1) are
                    // skipped, and resetFavoriteModal runs once for each folder that is found.
                    int index = view.getRecyclerAdapter().indexOf(folder.getBonFolderObject());
                    if (index > -1) {
                        view.getRecyclerAdapter().getItem(index).getFolder().setFavorite(!fav);
                        view.getRecyclerAdapter().notifyItemChanged(index);
                        view.resetFavoriteModal(fav);
                    }
                }
            }
        };

        if (fav) {
            repository.setFavorite(folders, callback);
        } else {
            repository.unsetFavorite(folders, callback);
        }
    }

    public void setFavorite(final Bon bon, final boolean fav) {
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_inbox_no_network);
            return;
        }

        if (requestCounter > 10) {
            requestCounter = 0;
            if (fav) {
                onLoadingFinished(R.string.bon_inbox_favorite_error);
            } else {
                onLoadingFinished(R.string.bon_inbox_favorite_unset_error);
            }
            return;
        }

        requestCounter++;
        view.showLoading();
        view.setLoading(true);

        // The repository takes a list, so the single bon is wrapped.
        List<Bon> bons = new ArrayList<>();
        bons.add(bon);

        BonFolderDataSource.SetFavoriteCallback callback = new BonFolderDataSource.SetFavoriteCallback() {
            @Override
            public void onFavoriteSet() {
                if (fav) {
                    onLoadingFinished(-1);
                    view.showSnackBar(R.string.bon_inbox_favorite_success);
                } else {
                    onLoadingFinished(-1);
                    view.showSnackBar(R.string.bon_inbox_favorite_unset_success);
                }
                onAfterFavoriteSet(bon, fav);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonFolderAbstractPresenter.this.session = session;
                        setFavorite(bon, fav);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                if (fav) {
                    onLoadingFinished(R.string.bon_inbox_favorite_error);
                } else {
                    onLoadingFinished(R.string.bon_inbox_favorite_unset_error);
                }
                // On failure, the adapter's bon is set back to !fav and only its row is redrawn.
                // Nothing happens if the bon is no longer in the adapter.
                int index = view.getRecyclerAdapter().indexOf(bon.getBonFolderObject());
                if (index > -1) {
                    view.getRecyclerAdapter().getItem(index).getBon().setFavorite(!fav);
                    view.getRecyclerAdapter().notifyItemChanged(index);
                }
            }
        };

        if (fav) {
            repository.setFavorite(bons, callback);
        } else {
            repository.unsetFavorite(bons, callback);
        }
    }

    @Override
    public void deleteItems() {
        // The selection decides which error message is used. Only folders gives folder=true and
        // singleType=true; only bons gives folder=false and singleType=true; a mix, or an empty
        // selection, leaves both false. The arguments isFolderList then isBonList fill the private
        // method's folder and singleType parameters. single=false means that on success every
        // selected row is removed, not just the first.
        BonFolderList list = view.getRecyclerAdapter().getSelectedDataList();
        boolean isBonList = false;
        boolean isFolderList = false;
        if (list.getBons().size() == 0 && list.getFolders().size() > 0) {
            isFolderList = true;
            isBonList = true;
        } else if (list.getBons().size() > 0 && list.getFolders().size() == 0) {
            isFolderList = false;
            isBonList = true;
        }
        deleteItems(list, false, isFolderList, isBonList);
    }

    @Override
    public void deleteBon(Bon bon) {
        // Sends Unread = false for this bon's transaction id. The callbacks are empty, and the
        // delete below starts immediately without waiting for this update.
        UpdateReceiptsRequest request = new UpdateReceiptsRequest();
        request.TransactionIds.add(bon.getTransactionId());
        UpdateReceipts updateReceipts = new UpdateReceipts();
        updateReceipts.Unread = false;
        request.Update = updateReceipts;

        // Takes the repository instance for this application from getInstance, rather than using
        // the repository field.
        BonFolderRepository repository = BonFolderRepository.getInstance((Application) view.getContextObject().getApplicationContext());

        repository.updateBons(request, new BonFolderDataSource.UpdateBonsCallback() {
            @Override
            public void onUpdated() {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onAuthenticationFailure() {

            }
        });

        List<BonFolder> bonFolders = new ArrayList<>();
        bonFolders.add(bon.getBonFolderObject());
        // A single delete of one bon: single=true, folder=false, singleType=true, which selects
        // the bon-specific error message.
        deleteItems(bonFolders, true, false, true);
    }

    @Override
    public void deleteFolder(Folder folder) {
        List<BonFolder> bonFolders = new ArrayList<>();
        bonFolders.add(folder.getBonFolderObject());
        // folder=true with singleType=true selects the folder-specific error message.
        deleteItems(bonFolders, true, true, true);
    }

    @Override
    public void markItemsAsRead() {
        // Only selected bons are sent; selected folders are ignored. An empty selection still
        // sends a request with an empty id list.
        BonFolderList bonFolderList = view.getRecyclerAdapter().getSelectedDataList();

        UpdateReceiptsRequest request = new UpdateReceiptsRequest();
        UpdateReceipts updateReceipts = new UpdateReceipts();
        final List<Integer> transIds = new ArrayList<>();

        updateReceipts.Unread = false;

        for (Bon bon : bonFolderList.getBons()) {
            transIds.add(bon.getTransactionId());
        }

        request.Update = updateReceipts;
        request.TransactionIds = transIds;

        repository.updateBons(request, new BonFolderDataSource.UpdateBonsCallback() {
            @Override
            public void onUpdated() {
                // On success, each transaction is also marked as read locally through
                // changeReceiptsStatus before the adapter reloads. The counter reset lets later
                // actions start a fresh retry budget.
                requestCounter = 0;
                view.showSnackBar(R.string.bon_folder_multi_mark_as_read_successful);
                view.resetSelectedItems();
                for (int i = 0; i < transIds.size(); i++) {
                    repository.changeReceiptsStatus(false, transIds.get(i));
                }
                view.getRecyclerAdapter().refreshList();
            }

            @Override
            public void onFailure() {
                requestCounter = 0;
                // On failure the counter is reset, and the message depends on whether the network
                // has gone away since the request started.
                if (!view.isNetworkAvailable()) {
                    view.showSnackBar(R.string.bon_inbox_no_network);
                } else {
                    view.showSnackBar(R.string.bon_folder_multi_selection_mark_as_read_error);
                }
            }

            @Override
            public void onAuthenticationFailure() {
                // After more than 10 retries the counter is reset and the error shown.
                if (requestCounter > 10) {
                    requestCounter = 0;
                    view.showSnackBar(R.string.bon_folder_multi_selection_mark_as_read_error);
                    return;
                }
                requestCounter++;
                SessionRepository.getInstance()
                        .getSafeSession(view.getContextObject(),
                                new SessionDataSource.GetSessionCallback() {
                                    @Override
                                    public void onSessionLoaded(Session session) {
                                        BonFolderAbstractPresenter.this.session = session;
                                        // The retry reads the selection from the adapter again. It
                                        // therefore acts on whatever is selected when the new
                                        // session arrives.
                                        markItemsAsRead();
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
     * folder and singleType only choose the error message and are passed to onItemsDeleted. single
     * chooses between removing idsToDelete.get(0) from the adapter and removing every selected
     * row.
     */
    private void deleteItems(final List<BonFolder> idsToDelete, final boolean single, final boolean folder,
                             final boolean singleType) {
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_inbox_no_network);
            return;
        }

        if (idsToDelete.size() == 0) {
            return;
        }

        int errorMessage;

        // Example: deleteFolder passes singleType=true and folder=true, giving
        // bon_inbox_delete_m_f_error. A mixed selection passes singleType=false, giving
        // bon_inbox_delete_m_i_error.
        if (singleType) {
            if (folder) {
                errorMessage = R.string.bon_inbox_delete_m_f_error;
            } else {
                errorMessage = R.string.bon_inbox_delete_m_b_error;
            }
        } else {
            errorMessage = R.string.bon_inbox_delete_m_i_error;
        }

        if (requestCounter > 10) {
            requestCounter = 0;
            onLoadingFinished(errorMessage);
            return;
        }

        requestCounter++;
        view.showLoading();
        view.setLoading(true);

        // The repository receives this copy. idsToDelete is the list recorded for undo and resent
        // on an authentication retry.
        List<BonFolder> list = new ArrayList<>(idsToDelete);

        // Recorded before any request is made, so undoPaperbinAction can later send the same
        // objects back. A retry records them again and replaces the earlier snapshot.
        saveOriginObjects(idsToDelete);

        // Local records of bons are deleted by id before the paperbin request is sent, and this
        // step does not wait for the result. Folder entries get no local delete here.
        if (list.size() > 0) {

            for (BonFolder bonFolder : list) {
                if (bonFolder.getBon() != null) {
                    repository.deleteBon(bonFolder.getBon().getId());
                }
            }
        }

        final int finalErrorMessage = errorMessage;
        repository.setPaperbin(list, new BonFolderDataSource.SetPaperbinCallback() {
            @Override
            public void onPaperbinSet() {
                // After loading ends and the onAfterDeleted hook runs, rows are removed with the
                // adapter's delete flag set to true. view.onItemsDeleted then receives the same
                // folder and singleType that chose the error message.
                onLoadingFinished(-1);
                onAfterDeleted();
                if (single) {
                    view.getRecyclerAdapter().deleteSelectedBonFolderItem(idsToDelete.get(0), true);
                    view.checkSelectedItems();
                } else {
                    view.getRecyclerAdapter().deleteAllSelectedItems(true);
                    view.resetSelectedItems();
                }
                view.onItemsDeleted(folder, singleType);

            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(finalErrorMessage);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonFolderAbstractPresenter.this.session = session;
                        deleteItems(idsToDelete, single, folder, singleType);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }
        });
    }

    @Override
    protected void saveOriginObjects(List<BonFolder> idsToDelete) {
        // Both stores are emptied first, so the snapshot always describes only the most recent
        // delete or move.
        temporaryOriginObjectStore.clear();
        temporaryObjectStore.clear();

        for (BonFolder bonFolder : idsToDelete) {
            // temporaryOriginObjectStore receives new BonFolder objects built from each item,
            // while temporaryObjectStore keeps the instances that were passed in. undoAssignAction
            // reads flags from the former and looks up the matching objects in the latter.
            BonFolder tempBonFolder = new BonFolder(bonFolder);
            temporaryOriginObjectStore.add(tempBonFolder);
        }

        temporaryObjectStore.addAll(idsToDelete);
    }

    /**
     * The bon counterpart of saveOriginObjects. Each origin entry wraps a new Bon built from the
     * original, and the other store holds each bon's getBonFolderObject.
     */
    protected void saveOriginBonObjects(List<Bon> bonsToSave) {
        temporaryObjectStore.clear();
        temporaryOriginObjectStore.clear();

        List<BonFolder> bonFolders = new ArrayList<>();
        for (Bon bon : bonsToSave) {
            Bon tempBon = new Bon(bon);
            temporaryOriginObjectStore.add(new BonFolder(tempBon));
            bonFolders.add(bon.getBonFolderObject());
        }

        temporaryObjectStore.addAll(bonFolders);
    }

    protected void onAfterDeleted() {

    }

    /**
     * Moves one bon. singleBon=true, so only its row is removed and the remaining selection is
     * rechecked.
     */
    public void setFolder(Folder folder, Bon editedBon, boolean delete) {
        List<Bon> bons = new ArrayList<>();
        bons.add(editedBon);
        setFolder(folder, bons, delete, true);
    }

    /**
     * Moves every selected bon. An empty selection makes the private overload return without a
     * request or loading state.
     */
    public void setFolder(Folder folder, boolean delete) {
        List<Bon> bons = view.getRecyclerAdapter().getSelectedDataList().getBons();
        setFolder(folder, bons, delete, false);
    }

    /**
     * delete is passed unchanged to the adapter's removal calls. singleBon chooses between
     * removing the first bon's row and removing all selected rows.
     */
    private void setFolder(final Folder folder, final List<Bon> bons, final boolean delete, final boolean singleBon) {
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_inbox_assign_no_network);
            return;
        }

        if (bons.size() == 0) {
            return;
        }

        if (requestCounter > 10) {
            requestCounter = 0;
            onLoadingFinished(R.string.bon_inbox_assign_error);
            return;
        }

        requestCounter++;
        view.showLoading();
        view.setLoading(true);

        // The repository receives a copy. bons itself is kept for the snapshot, the adapter update
        // and the retry.
        List<Bon> list = new ArrayList<>();
        list.addAll(bons);

        // Snapshot for undoAssignAction, taken before the request so it is available even if the
        // move fails.
        saveOriginBonObjects(bons);

        repository.setFolder(list, folder, new BonFolderDataSource.SetFolderCallback() {
            @Override
            public void onFolderSet() {
                // Adapter rows are removed first. Then loading ends, the inbox list is flagged for
                // refresh, and the onAfterFolderSet hook runs.
                if (singleBon) {
                    view.getRecyclerAdapter().deleteSelectedBonFolderItem(bons.get(0).getBonFolderObject(),
                            delete);
                    view.checkSelectedItems();
                } else {
                    view.getRecyclerAdapter().deleteAllSelectedItems(delete);
                    view.resetSelectedItems();
                }

                onLoadingFinished(-1);
                InboxFragment.setShouldRefreshList(true);
                onAfterFolderSet();
                // Collects each bon's getId() into transIds and deletes those local records once
                // the move has succeeded.
                List<Integer> transIds = new ArrayList<>();
                for (Bon bon : bons) {
                    transIds.add(bon.getId());
                }
                repository.deleteListBon(transIds);
                view.showAssignSuccess(folder);

            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_inbox_assign_error);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonFolderAbstractPresenter.this.session = session;
                        setFolder(folder, bons, delete, singleBon);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }
        });
    }

    protected void onAfterFolderSet() {
    }

    /**
     * Uses List.indexOf, which compares bon.equals against each stored BonFolder. If nothing
     * matches, indexOf returns -1 and get throws IndexOutOfBoundsException, which aborts the
     * caller's loop.
     */
    private Bon getBonFromTemporaryStore(Bon bon) {
        return temporaryObjectStore.get(temporaryObjectStore.indexOf(bon)).getBon();
    }


    @Override
    public void undoPaperbinAction() {
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_menu_modal_no_network);
            return;
        }
        // Loading is switched on before the retry check. Past the limit, the method calls
        // sessionError without resetting requestCounter.
        view.setLoading(true);
        view.showLoading();

        if (requestCounter > 10) {
            view.sessionError();
            return;
        }
        requestCounter++;
        // Sends back the objects recorded by the most recent saveOriginObjects call, as kept in
        // temporaryObjectStore.
        repository.unsetPaperbin(temporaryObjectStore, new BonFolderDataSource.UnsetPaperbinCallback() {
            @Override
            public void onBonFoldersRecovered(List<BonFolder> bonFolders, boolean shouldRedirect) {
                requestCounter = 0;

                onAfterUndoPaperbin(bonFolders);

                refreshList();
                onLoadingFinished(-1);

                // Example: one recovered folder gives the single-folder message, one recovered bon
                // gives the single-bon message, and two or more items give the multi-item message.
                int messageRes;
                if (bonFolders.size() == 1) {
                    if (bonFolders.get(0).isFolder()) {
                        messageRes = R.string.bon_menu_modal_action_delete_s_f_undo_success;
                    } else {
                        messageRes = R.string.bon_menu_modal_action_delete_s_b_undo_success;
                    }
                } else {
                    messageRes = R.string.bon_menu_modal_action_delete_m_i_undo_success;
                }
                view.showSnackBar(messageRes);
                clearTemporaryStore();
            }

            @Override
            public void onDataFailure() {
                // Failure resets the counter, reloads the list and ends loading in the same way as
                // success; only the message differs.
                requestCounter = 0;
                refreshList();
                onLoadingFinished(-1);
                view.showSnackBar(R.string.bon_menu_modal_action_delete_undo_fail);
                clearTemporaryStore();
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonFolderAbstractPresenter.this.session = session;
                        undoPaperbinAction();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }
        });
    }

    protected void onAfterUndoPaperbin(List<BonFolder> bonFolders) {

    }

    @Override
    public void undoAssignAction() {

        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_menu_modal_no_network);
            return;
        }
        view.setLoading(true);
        view.showLoading();


        // Everything from a previous undo is cleared and the success count set to 0 before the
        // originals are sorted into buckets.
        undoBonFolderList.clear();
        undoFolderBonMap.clear();
        undoInboxBons.clear();
        undoPaperbinItems.clear();
        successfulUndoObjects = 0;

        // Each original is sorted by its recorded flags: archive first, then paperbin, otherwise
        // its folder. The bon that goes into a bucket is the matching one from
        // temporaryObjectStore. Example: A flagged archive, B and C in F1, D in F2 gives
        // undoInboxBons [A], undoBonFolderList [F1, F2], and the map F1 → [B, C], F2 → [D].
        for (BonFolder bonFolder : temporaryOriginObjectStore) {
            Bon undoBon = bonFolder.getBon();

            if (undoBon.isArchive()) {
                undoInboxBons.add(getBonFromTemporaryStore(undoBon));
                continue;
            }
            if (undoBon.isPaperbin()) {
                undoPaperbinItems.add(getBonFromTemporaryStore(undoBon).getBonFolderObject());
                continue;
            }

            // The folder is read from the matching object in temporaryObjectStore. A bon with no
            // folder lands in no bucket, so it is never counted as restored.
            Folder folder = getBonFromTemporaryStore(undoBon).getAssignedFolder();
            if (folder == null) {
                continue;
            }

            List<Bon> storedBons = undoFolderBonMap.get(folder);
            if (storedBons == null) {
                List<Bon> bonList = new ArrayList<>();
                bonList.add(getBonFromTemporaryStore(undoBon));
                undoBonFolderList.add(folder);
                undoFolderBonMap.put(folder, bonList);
            } else {
                storedBons.add(getBonFromTemporaryStore(undoBon));
            }
        }
        // Starts the chain at index 0 with init=true, so no folder is counted before its request
        // has run.
        undoSetFolderRecursive(0, true, true, false);

    }

    // Restores the folders one after another, then the paperbin and inbox items
    private void undoSetFolderRecursive(final int index, final boolean init, final boolean success, final boolean abort) {
        // abort is set only when a folder request passes the retry limit. undoComplete(false) then
        // reports a session error.
        if (abort) {
            undoComplete(false);
            return;
        }

        int index1;

        // On init, index is the folder to send. Afterwards, index is the folder just handled and
        // the next one is index + 1. Trace with F1 (2 bons) and F2 (1 bon): init sends F1; success
        // adds 2 and sends F2; success adds 1, index1 becomes 2, past the end, so the paperbin
        // step runs with a count of 3.
        if (!init) {
            index1 = index + 1;
        } else {
            index1 = index;
        }

        if (!init && success) {
            successfulUndoObjects += undoFolderBonMap.get(undoBonFolderList.get(index)).size();
        }
        // An empty folder list reaches this point on the first call and goes straight to the
        // paperbin step.
        if (index1 >= undoBonFolderList.size()) {
            requestCounter = 0;

            undoPaperBin();
            return;
        }
        final Folder undoBon = undoBonFolderList.get(index1);
        final List<Bon> bonList = undoFolderBonMap.get(undoBon);
        if (bonList == null) {
            index1++;
        }
        // The counter is reset before each folder, so the retry limit applies to each folder
        // request separately.
        requestCounter = 0;
        undoSetFolderCall(index1, undoBon, bonList);
    }

    /**
     * Moves the bons back into their folder; its success moves the chain forward. A data failure
     * shows a toast and moves on to the next folder without counting it.
     */
    private void undoSetFolderCall(final int index, final Folder folder, final List<Bon> bons) {
        // With the counter at 0, one folder gets eleven attempts across authentication retries;
        // the twelfth aborts the whole undo.
        if (requestCounter > 10) {
            undoSetFolderRecursive(index, false, false, true);
            return;
        }
        requestCounter++;
        repository.setFolder(bons, folder, new BonFolderDataSource.SetFolderCallback() {
            @Override
            public void onFolderSet() {
                undoSetFolderRecursive(index, false, true, false);
            }

            @Override
            public void onDataFailure() {
                Toast.makeText(view.getContextObject(), R.string.bon_menu_modal_action_assign_undo_fail, Toast.LENGTH_SHORT).show();
                undoSetFolderRecursive(index, false, false, false);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(),
                        new SessionDataSource.GetSessionCallback() {
                            @Override
                            public void onSessionLoaded(Session session) {
                                BonFolderAbstractPresenter.this.session = session;
                                // The retry keeps the same index, so the chain resumes at the
                                // folder that failed.
                                undoSetFolderCall(index, folder, bons);
                            }

                            @Override
                            public void onSessionError() {
                                view.sessionError();
                            }
                        });

            }
        });
    }

    private void undoPaperBin() {
        // An empty paperbin bucket skips straight to the inbox step without sending a request.
        if (undoPaperbinItems.size() == 0) {
            undoInbox();
        } else {

            if (requestCounter > 10) {
                undoComplete(false);
                return;
            }
            requestCounter++;
            repository.setPaperbin(undoPaperbinItems, new BonFolderDataSource.SetPaperbinCallback() {
                @Override
                public void onPaperbinSet() {
                    requestCounter = 0;
                    // Adds the bucket size to successfulUndoObjects. A data failure moves on
                    // without adding anything, so undoComplete sees a partial count.
                    successfulUndoObjects = successfulUndoObjects + undoPaperbinItems.size();
                    undoInbox();
                }

                @Override
                public void onDataFailure() {
                    requestCounter = 0;
                    undoInbox();
                }

                @Override
                public void onAuthenticationFailure() {
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                        @Override
                        public void onSessionLoaded(Session session) {
                            BonFolderAbstractPresenter.this.session = session;
                            undoPaperBin();
                        }

                        @Override
                        public void onSessionError() {
                            view.sessionError();
                        }
                    });
                }
            });
        }
    }


    private void undoInbox() {
        // The last step of the chain. Every outcome except the retry limit or a session error ends
        // in undoComplete(true).
        if (undoInboxBons.size() == 0) {
            undoComplete(true);
        } else {
            if (requestCounter > 10) {
                undoComplete(false);
                return;
            }
            requestCounter++;
            repository.setInbox(undoInboxBons, new BonFolderDataSource.SetInboxCallback() {
                @Override
                public void onInboxSet() {
                    requestCounter = 0;
                    successfulUndoObjects = successfulUndoObjects + undoInboxBons.size();
                    undoComplete(true);
                }

                @Override
                public void onAuthenticationFailure() {
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                        @Override
                        public void onSessionLoaded(Session session) {
                            BonFolderAbstractPresenter.this.session = session;
                            undoInbox();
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
                    undoComplete(true);
                }
            });
        }
    }


    /**
     * Sends one bon to the inbox; only its row is removed afterwards.
     */
    protected void setInbox(Bon bon, boolean delete) {
        List<Bon> bons = new ArrayList<>();
        bons.add(bon);
        setInbox(bons, delete, true);
    }

    /**
     * Sends every selected bon to the inbox; only the rows are removed afterwards, as chosen by
     * singleBon=false.
     */
    protected void setInbox(boolean delete) {
        List<Bon> bons = view.getRecyclerAdapter().getSelectedDataList().getBons();

        setInbox(bons, delete, false);
    }

    private void setInbox(final List<Bon> bons, final boolean delete, final boolean singleBon) {
        // Unlike setFolder, the no-network and empty-list cases here also hide loading and clear
        // the loading flag before returning.
        if (!view.isNetworkAvailable()) {
            view.hideLoading();
            view.setLoading(false);
            view.showError(R.string.bon_bonlis_set_inbox_no_network);
            return;
        }

        if (bons.size() == 0) {
            view.hideLoading();
            view.setLoading(false);
            return;
        }

        if (requestCounter > 10) {
            requestCounter = 0;
            onLoadingFinished(R.string.bon_bonlist_assign_error);
            return;
        }

        requestCounter++;
        view.showLoading();
        view.setLoading(true);

        List<Bon> list = new ArrayList<>();
        list.addAll(bons);

        // Snapshot for undoAssignAction, taken before the request.
        saveOriginBonObjects(bons);

        repository.setInbox(list, new BonFolderDataSource.SetInboxCallback() {
            @Override
            public void onInboxSet() {
                if (singleBon) {
                    view.getRecyclerAdapter().deleteSelectedBonFolderItem(bons.get(0).getBonFolderObject(),
                            delete);
                    view.checkSelectedItems();
                } else {
                    view.getRecyclerAdapter().deleteAllSelectedItems(delete);
                    view.resetSelectedItems();
                }

                onLoadingFinished(-1);
                InboxFragment.setShouldRefreshList(true);
                // Runs the same onAfterFolderSet hook as a folder move. The success message
                // receives a Folder built from the inbox's display string.
                onAfterFolderSet();
                view.showAssignSuccess(new Folder(view.getContextObject().getString(R.string.main_navigation_inbox)));
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonFolderAbstractPresenter.this.session = session;
                        setInbox(bons, delete, singleBon);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_bonlist_assign_error);
            }
        });
    }


    @Override
    public Session getSession() {
        return session;
    }

    /**
     * Keeps this class's view and the superclass's view pointing at the same object.
     */
    public void setBonView(BonFolderView view) {
        this.view = view;
        super.setView((BaseView) view);
    }

    /**
     * Pushes the data into the adapter, then shows the empty state when data has no items and the
     * content otherwise.
     */
    protected void refreshList(BonFolderList data) {
        view.getRecyclerAdapter().refreshList(data);
        if (data.size() == 0) {
            view.showNoContent();
        } else {
            view.showContent();
        }
    }

    private void undoComplete(boolean inboxCall) {

        // Success is measured against the number of originals. Example: three of four restored
        // shows no message; four of four shows success; zero shows failure. A bon skipped for
        // having no folder makes the full-success message unreachable. The list is refreshed in
        // every inboxCall case.
        if (inboxCall) {
            if (successfulUndoObjects == temporaryOriginObjectStore.size()) {
                view.showSnackBar(R.string.bon_menu_modal_action_assign_undo_success);
            } else if (successfulUndoObjects == 0) {
                view.showSnackBar(R.string.bon_menu_modal_action_assign_undo_fail);
            }
            refreshList();
            onLoadingFinished(-1);
        } else {
            // false comes only from the retry-limit paths, and is reported as a session error.
            view.sessionError();
        }
        clearTemporaryStore();
    }


}

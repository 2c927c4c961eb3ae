/*
 * Loads the folder list into the view's recycler adapter, either from the repository's local copy
 * or from a remote fetch. showFolders renders the local list once the repository reports a remote
 * load, and otherwise calls getFolders. refresh resets the repository first and always fetches.
 * getFolders shows the local folders, asks the repository, and after an authentication failure
 * renews the session and calls itself again, bounded by requestCounter. Each result passes through
 * prepareFolder, which applies the ContextDispatcher filter and ends in the afterFoldersPrepared
 * hook.
 */
package com.fm.atmin.bonfolder.folder;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderAbstractPresenter;
import com.fm.atmin.bonfolder.BonFolderView;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.utils.ContextDispatcher;

import java.util.List;

abstract public class FolderAbstractPresenter extends BonFolderAbstractPresenter implements FolderPresenterInterface {

    static public final int FILTER_OPTION_ALL = 1;
    static public final int FILTER_OPTION_LOCAL = 2;
    static public final int FILTER_OPTION_ASSIGNED = 3;
    static public final int FILTER_OPTION_SHARED = 4;
    static public final int FILTER_OPTION_FAVORITE = 5;
    /**
     * Used only by the network check and the retry cap in getFolders, so subclasses can swap these
     * messages. refresh and the data failure callback pass fixed resources instead.
     */
    protected int text_load_error_network = R.string.bon_folder_no_network;
    protected int text_load_error = R.string.bon_folder_getfolders_error;
    protected BonFolderRepository repository;

    protected FolderAbstractPresenter(BonFolderView view, BonFolderRepository folderRepository) {
        super(view, folderRepository);
        this.view = view;
        this.repository = folderRepository;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Redraws from the repository's local list only, with no network check or request.
     */
    public void refreshList() {
        prepareFolder(repository.getLocalFolders(), true);
    }


    /**
     * Without network it stops with the no-network message and leaves the list as it is. Otherwise
     * the repository is reset before getFolders runs.
     */
    public void refresh() {
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_folder_no_network);
            return;
        }

        view.showLoading();
        repository.resetFolders();
        getFolders();
    }

    /**
     * An empty list clears the adapter and shows the no-content view, and afterFoldersPrepared is
     * not called. Otherwise the folders and the filter from ContextDispatcher go to the adapter's
     * mergeList. A result of zero means folders exist but none is shown under that filter: three
     * folders with no match give the no-filter-results message.
     */
    protected void prepareFolder(List<Folder> folders, boolean data) {
        if (folders.size() == 0) {
            view.showNoContent();
            view.getRecyclerAdapter().clear();
            return;
        }

        view.showContent();

        int resultCount = view.getRecyclerAdapter().mergeList(folders, ContextDispatcher.getInstance().getFolderFilter());

        if (resultCount == 0) {
            view.showNoFilterContent();
        }

        afterFoldersPrepared(resultCount);
    }

    protected boolean areFoldersLoaded() {
        return repository.isFoldersRemoteLoaded();
    }

    protected List<Folder> getLocalFolders() {
        return repository.getLocalFolders();
    }

    /**
     * Until the repository reports a remote load, each call goes through getFolders instead of the
     * cached list.
     */
    public void showFolders() {
        if (areFoldersLoaded()) {
            view.hideLoading();
            view.setLoading(false);
            prepareFolder(getLocalFolders(), true);
        } else {
            getFolders();
        }
    }

    protected void getFolders() {

        if (!view.isNetworkAvailable()) {
            onLoadingFinished(text_load_error_network);
            return;
        }

        // Caps retries. Each authentication failure calls getFolders again after a session
        // refresh; any answer resets the counter through onLoadingFinished, so only the twelfth
        // call in a row that fails authentication ends with the load error.
        if (requestCounter > 10) {
            onLoadingFinished(text_load_error);
            return;
        }

        requestCounter++;

        view.showLoading();
        view.setLoading(true);

        // The locally held folders appear at once, before the remote answer arrives.
        for (Folder f:repository.getLocalFolders()) {
            view.getRecyclerAdapter().add(f);
        }

        repository.getFolders(new BonFolderDataSource.GetFoldersCallback() {
            @Override
            public void onFoldersLoaded(List<Folder> folders) {
                onLoadingFinished(-1);
                prepareFolder(folders, true);
            }

            @Override
            public void onAuthenticationFailure() {
                // Renews the session and retries the whole load, and each retry counts against
                // requestCounter. A session error is handed to the view without ending the loading
                // state here.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session s) {
                        session = s;
                        getFolders();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_folder_getfolders_error);
            }
        });
    }

    /**
     * Hook for subclasses, given the number of folders left visible after filtering; it does
     * nothing here.
     */
    protected void afterFoldersPrepared(int count) {

    }


    /**
     * The bon and inbox operations of the interface do nothing in this presenter.
     */
    @Override
    public void loadNextPage(SearchFilter searchFilter) {

    }

    @Override
    public void setInbox() {

    }

    @Override
    public void setInbox(Bon bon) {

    }

    @Override
    public void setFolder(Folder folder, Bon bon) {

    }

    @Override
    public void setFolder(Folder folder) {

    }


}

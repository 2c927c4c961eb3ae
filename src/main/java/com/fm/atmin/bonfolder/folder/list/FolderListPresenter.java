/*
 * Feeds the folder list screen using the shared folder presenter logic, and adds session loading,
 * filtering and the empty state after deletes. start loads the session and only then asks the view
 * to show folders. The current filter code lives in the ContextDispatcher singleton, not in the
 * presenter, so getSortType and changeSortType read and write the same shared value. The bon- and
 * inbox-related interface methods here are implemented as no-ops.
 */
package com.fm.atmin.bonfolder.folder.list;

import com.fm.atmin.bonfolder.folder.FolderAbstractPresenter;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.utils.ContextDispatcher;

public class FolderListPresenter extends FolderAbstractPresenter implements FolderListContract.Presenter {
    private FolderListContract.View view;

    public FolderListPresenter(FolderListContract.View view, BonFolderRepository repository) {
        super(view, repository);
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        // Initiate the Session locally
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                FolderListPresenter.this.session = session;
                view.showFolders();

            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    @Override
    protected void afterFoldersPrepared(int itemCount) {
        // After folders are prepared, scrolls to the top only under filter code 1 and only when
        // there are items to show.
        if (itemCount > 0 && ContextDispatcher.getInstance().getFolderFilter() == 1) {
            view.scrollToPosition(0);
        }
    }

    @Override
    public void changeSortType(int type) {
        // Re-selecting the current filter returns early and triggers no re-filtering.
        if (ContextDispatcher.getInstance().getFolderFilter() == type)
            return;

        ContextDispatcher.getInstance().setFolderFilter(type);
        // Re-filters the folders from getLocalFolders under the new code.
        prepareFolder(repository.getLocalFolders(), true);
    }

    @Override
    public int getSortType() {
        return ContextDispatcher.getInstance().getFolderFilter();
    }

    @Override
    protected void onAfterDeleted() {
        // Checks every folder from getLocalFolders, not only those visible under the current
        // filter, before showing the empty state.
        if (repository.getLocalFolders().size() == 0) {
            view.showNoContent();
        }
    }

    @Override
    public void setInbox() {
        // Do nothing
    }

    @Override
    public void setFolder(Folder folder) {
        // Do nothing
    }

    @Override
    public void setFolder(Folder folder, Bon bon) {
        // Do nothing
    }

    @Override
    public void setInbox(Bon bon) {
        // Do nothing
    }

    @Override
    public void undoAssignAction() {
        // Do nothing
    }

    @Override
    public void loadNextPage(SearchFilter searchFilter) {
        // Do nothing
    }

    @Override
    public void deleteBon(Bon bon) {
        // Do nothing
    }

    @Override
    public void onFavoriteClicked(Bon bon) {
        // Do nothing
    }
}

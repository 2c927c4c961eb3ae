/*
 * Loads, pages and refreshes the user's favorite bons and folders and pushes them into the view.
 * start fetches the session, then showFavorites either renders the repository's cached favorites
 * or, when the remote list has not finished loading, calls getFavorites, which shows the cached
 * items and requests the next page. loadNextPage appends further pages while keeping a loading row
 * at the end of the list, and refresh resets the repository's favorites before reloading. On an
 * authentication failure the session is fetched again through getSafeSession and the same call is
 * retried. The inherited requestCounter stops these retries after more than ten attempts without a
 * loaded page.
 */
package com.fm.atmin.bonfolder.bon.favorites;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderAbstractPresenter;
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

public class FavoritesPresenter extends BonFolderAbstractPresenter implements FavoritesContract.Presenter {
    // region Fields
    private FavoritesContract.View view;
    /**
     * Set by both favorite-toggle hooks; afterModalDismissed reads it to decide whether that entry
     * should leave the list.
     */
    private BonFolder lastViewedBonFolder;
    /**
     * True while the loading row is expected at the end of the list; the paging callbacks use it
     * to take the row out before appending data and to put it back afterwards.
     */
    private boolean isLoadingIndicatorVisible = false;
    // endregion Fields

    public FavoritesPresenter(FavoritesContract.View view, BonFolderRepository bonFolderRepository) {
        super(view, bonFolderRepository);
        this.view = view;
    }

    @Override
    public void start() {
        // No favorites request is made until the session is loaded; on success it is stored in the
        // inherited session field and the list is shown.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                FavoritesPresenter.this.session = session;
                showFavorites();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    @Override
    public void showFavorites() {
        view.showContent();

        // Once the remote favorites have been loaded, the cached list is displayed without a
        // network call, and an empty cache switches the screen to the no-content state.
        if (repository.isFavoritesRemoteLoaded()) {
            view.getRecyclerAdapter().refreshList(repository.getLocalFavorites());

            view.hideLoading();
            view.setLoading(false);

            if (repository.getLocalFavorites().size() == 0) {
                view.showNoContent();
            }

            else {
                view.showContent();
            }
        }

        else {
            view.setLoading(true);
            getFavorites();
        }
    }

    @Override
    public void afterModalDismissed() {
        // Nothing happens until a favorite toggle has recorded an item. Folders and bons get the
        // same check: an item whose favorite flag is now off is removed from the adapter, and an
        // empty favorites cache then shows the no-content state.
        if (lastViewedBonFolder != null) {
            if (lastViewedBonFolder.isFolder()) {
                if (!lastViewedBonFolder.getFolder().isFavorite()) {
                    view.getRecyclerAdapter().remove(lastViewedBonFolder);
                    if (repository.getLocalFavorites().size() == 0) {
                        view.showNoContent();
                    }
                }
            }

            else {
                if (!lastViewedBonFolder.getBon().isFavorite()) {
                    view.getRecyclerAdapter().remove(lastViewedBonFolder);
                    if (repository.getLocalFavorites().size() == 0) {
                        view.showNoContent();
                    }
                }
            }
        }
    }

    public void getFavorites() {
        // Without a network, loading ends with a message and no request is made.
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_favorites_no_network);
            return;
        }

        // requestCounter is reset to zero only when a page loads, so chained authentication
        // retries stop once it passes ten. The first call checks 0 and then stores 1, so the
        // twelfth call without a loaded page sees 11 and reports an error.
        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_favorites_error);
            return;
        }
        requestCounter ++;

        view.showLoading();
        view.setLoading(true);
        view.showContent();
        // The cached favorites are put into the adapter at once while the next page is fetched.
        view.getRecyclerAdapter().add(repository.getLocalFavorites());

        repository.getNextFavoritesPage(new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onPageLoaded(BonFolderList data) {
                requestCounter = 0;
                // The page is appended only if the repository holds favorites at that moment;
                // otherwise the adapter is left unchanged.
                if (repository.getLocalFavorites().size() > 0) {
                    view.getRecyclerAdapter().add(data);
                    view.showContent();
                }
            }

            @Override
            public void onLoaded() {
                if (repository.getLocalFavorites().size() == 0) {
                    view.showNoContent();
                }
                onLoadingFinished(-1);
            }

            @Override
            public void onAuthenticationFailure() {
                // An authentication failure reloads the session and reruns getFavorites, and each
                // rerun counts toward the ten-attempt limit.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        FavoritesPresenter.this.session = session;
                        getFavorites();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_favorites_error);
            }

            @Override
            public void onEmptyPage() {
                onLoadingFinished(-1);
                view.showNoContent();
            }
        });
    }

    @Override
    public void refresh() {
        // Without a network, only the loading indicator is hidden and an error is shown; the
        // repository's favorites are not reset, so the current list stays.
        if (!view.isNetworkAvailable()) {
            view.hideLoading();
            view.showError(R.string.bon_favorites_no_network);
            return;
        }

        // region E - SHOW LOADING
        view.showLoading();
        // endregion E - SHOW LOADING

        repository.resetFavorites();
        getFavorites();
    }

    @Override
    public void loadNextPage(SearchFilter searchFilter) {
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_favorites_no_network);
            return;
        }

        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_inbox_error);
            return;
        }
        requestCounter ++;

        // region E - SHOW LOADING
        view.showLoading();
        // endregion E - SHOW LOADING
        isLoadingIndicatorVisible = true;

        // The loading row is added through post, so it runs later on the UI thread's queue instead
        // of during this call.
        view.getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                view.getRecyclerAdapter().addLoadingIndicator();
            }
        });

        repository.getNextFavoritesPage(new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onPageLoaded(BonFolderList data) {
                requestCounter = 0;

                // The loading row is taken out before the page is appended so the new items do not
                // land below it, then posted back so it stays last.
                if (isLoadingIndicatorVisible) {
                    view.getRecyclerAdapter().removeLoadingIndicator();
                }

                view.getRecyclerAdapter().add(data);

                if (isLoadingIndicatorVisible) {
                    view.getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            view.getRecyclerAdapter().addLoadingIndicator();
                        }
                    });
                }
            }

            @Override
            public void onLoaded() {
                // Removal is posted, and posted runnables run in order, so it comes after any
                // re-add posted by onPageLoaded. The flag is cleared at once so later callbacks
                // leave the row alone.
                if (isLoadingIndicatorVisible) {
                    view.getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            view.getRecyclerAdapter().removeLoadingIndicator();
                        }
                    });
                    isLoadingIndicatorVisible = false;
                }

                onLoadingFinished(-1);
            }

            @Override
            public void onAuthenticationFailure() {
                // The retry always uses ONLY_FAVORITES, whatever filter the original call passed.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        FavoritesPresenter.this.session = session;
                        loadNextPage(SearchFilter.ONLY_FAVORITES);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                // On a data failure or an empty page the row is removed directly rather than
                // posted, and the flag is cleared.
                if (isLoadingIndicatorVisible) {
                    view.getRecyclerAdapter().removeLoadingIndicator();
                    isLoadingIndicatorVisible = false;
                }

                onLoadingFinished(R.string.bon_inbox_error);
            }

            @Override
            public void onEmptyPage() {
                if (isLoadingIndicatorVisible) {
                    view.getRecyclerAdapter().removeLoadingIndicator();
                    isLoadingIndicatorVisible = false;
                }

                onLoadingFinished(-1);
            }
        });
    }

    @Override
    protected void onAfterFavoriteSet(Bon bon, boolean mySizeFits) {
        super.onAfterFavoriteSet(bon, mySizeFits);
        // Clearing the refresh flag after a toggle made here keeps the fragment from reloading the
        // whole list; removing the entry is left to afterModalDismissed.
        FavoritesFragment.setShouldRefreshList(false);

        lastViewedBonFolder = bon.getBonFolderObject();
    }

    @Override
    protected void onAfterFavoriteSet(List<Folder> folderIdList, boolean isSearchFiltered) {
        super.onAfterFavoriteSet(folderIdList, isSearchFiltered);
        FavoritesFragment.setShouldRefreshList(false);

        // Only the first folder in the list is recorded, so afterModalDismissed checks just that
        // entry.
        lastViewedBonFolder = folderIdList.get(0).getBonFolderObject();
    }

    @Override
    public void setFolder(Folder folder) {
        // Each override here and below forwards to a base overload with a fixed boolean flag; the
        // meaning of that flag is defined by the base presenter.
        super.setFolder(folder, false);
    }

    @Override
    public void setFolder(Folder folder, Bon bon) {
        super.setFolder(folder, bon, true);
    }

    @Override
    public void setInbox() {
        setInbox(false);
    }

    @Override
    public void setInbox(Bon bon) {
        setInbox(bon, false);
    }

    @Override
    public void refreshList() {
        // Delegates to the base refreshList with the repository's cached favorites.
        refreshList(repository.getLocalFavorites());
    }
}

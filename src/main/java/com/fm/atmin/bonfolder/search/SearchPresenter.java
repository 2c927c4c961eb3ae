/*
 * Drives the bon search screen: it runs a search for a query and filter, pages further results
 * into the view's recycler adapter, and keeps the search history list in step with what the user
 * types. search stores the query and filter that loadNextPage later reuses, so search must run
 * before paging gives meaningful results. Both request paths share the inherited requestCounter:
 * each attempt counts it up, a delivered page or an error resets it, and requests are refused once
 * it passes 10. An authentication failure fetches a session, stores it on the presenter and
 * repeats the same call.
 */
package com.fm.atmin.bonfolder.search;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderAbstractPresenter;
import com.fm.atmin.data.LocalDatabaseOperations;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.searchhistory.SearchHistoryDataSource;
import com.fm.atmin.data.source.searchhistory.SearchHistoryRepository;
import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BonFolderAbstractPresenter implements SearchContract.Presenter {

    private SearchContract.View view;
    private SearchHistoryRepository searchHistoryRepository;
    /**
     * Query and filter of the last search call, set even when that search is refused.
     */
    private String searchTerm = "";
    /**
     * Text last passed to filterQueries, kept so a deletion can redraw the same filtered history.
     */
    private String typedTerm = "";
    private SearchFilter searchFilter = SearchFilter.UNIVERSAL;

    /**
     * Tells the paging callbacks whether a loading row was added to the adapter and so must be
     * removed or re-added.
     */
    private boolean isLoadingIndicatorVisible = false;

    public SearchPresenter(SearchContract.View view, BonFolderRepository repository) {
        super(view, repository);
        this.view = view;
        this.repository = repository;
        // The history repository comes from its shared singleton, not from the constructor like
        // the bon repository.
        this.searchHistoryRepository = SearchHistoryRepository.getInstance();
    }

    @Override
    public void start() {
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadNextPage(final SearchFilter filter) {
        // Without network no request is sent; loading ends with a no-network message.
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_favorites_no_network);
            return;
        }

        // Stops endless retries, such as repeated authentication failures: each call adds one, so
        // once the count passes 10 the load ends with an error instead of another request.
        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_inbox_error);
            return;
        }

        requestCounter++;
        view.showLoading();
        isLoadingIndicatorVisible = true;
        // The loading row is queued through the recycler view's post rather than added at once.
        view.getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                view.getRecyclerAdapter().addLoadingIndicator();
            }
        });

        // Paging continues with the term and filter stored by the last search, not from a value
        // passed in here.
        repository.getNextSearchResultPage(searchTerm, searchFilter, new BonFolderDataSource.GetPagedDataCallback() {

            @Override
            public void onPageLoaded(BonFolderList newData) {
                // A delivered page shows the request chain works, so the retry count starts over.
                requestCounter = 0;

                // The loading row is taken off before the new items are appended and, while paging
                // is still active, posted back afterwards, so it stays below the new data.
                if (isLoadingIndicatorVisible)
                    view.getRecyclerAdapter().removeLoadingIndicator();

                view.getRecyclerAdapter().add(newData);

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

                // This callback ends paging: the row removal is posted like its addition, and the
                // flag is cleared so later callbacks skip the row; -1 passes no message.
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
            public void onDataFailure() {
                if (isLoadingIndicatorVisible) {
                    view.getRecyclerAdapter().removeLoadingIndicator();
                    isLoadingIndicatorVisible = false;
                }
                onLoadingFinished(R.string.bon_inbox_error);
            }


            @Override
            public void onAuthenticationFailure() {
                // Re-authenticates, then reruns with the same filter; each rerun counts toward the
                // limit of 10.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {

                    @Override
                    public void onSessionLoaded(Session session) {
                        SearchPresenter.this.session = session;
                        loadNextPage(filter);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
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
    public void search(final String query, final SearchFilter filter) {
        // Stored before the network and counter checks, so a later loadNextPage uses this query
        // and filter even if this call returns early.
        searchTerm = query;
        searchFilter = filter;

        // Failures here go through onError, which also ends loading and resets the counter.
        if (!view.isNetworkAvailable()) {
            onError(R.string.bon_search_no_network);
            return;
        }

        if (requestCounter > 10) {
            onError(R.string.bon_search_error);
            return;
        }

        requestCounter++;
        // A new search hides the history suggestions and empties earlier results before loading.
        view.removeQueriesList();
        view.clearSearchResults();
        view.showLoading();

        repository.getSearchResults(query, filter, new BonFolderDataSource.GetPagedDataCallback() {

            @Override
            public void onPageLoaded(BonFolderList newData) {
                view.showContent();
                view.getRecyclerAdapter().add(newData, query);
                requestCounter = 0;
            }

            @Override
            public void onLoaded() {
                view.setLoading(false);
                view.hideLoading();
            }

            @Override
            public void onDataFailure() {
                // On failure the error is shown and the adapter is emptied as well.
                onError(R.string.bon_search_error);
                view.getRecyclerAdapter().clear();
            }

            @Override
            public void onEmptyPage() {
                // An empty result shows no error text: -1 suppresses the message, but loading
                // still ends and the counter resets before the no-content view appears.
                onError(-1);
                view.showNoContent();
            }

            @Override
            public void onAuthenticationFailure() {
                // Same re-authenticate-and-retry as paging; rerunning search also records the
                // query in the history again.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {

                    @Override
                    public void onSessionLoaded(Session session) {
                        SearchPresenter.this.session = session;
                        search(query, filter);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }
        });

        // The query is saved to history once the request has been sent, whatever its result; calls
        // that return early at the checks above save nothing.
        searchHistoryRepository.modifySearchTerm(query, new SearchHistoryDataSource.ModifySearchTermCallback() {
            @Override
            public void onSearchTermModified(SearchTerm searchTerm) {
                /* Empty as we do not need to do anything in this callback */
            }

            @Override
            public void onError() {
                /* Empty as we do not need to do anything in this callback */
            }
        });
    }

    @Override
    protected void onAfterUndoPaperbin(List<BonFolder> items) {
        // Items brought back from the paperbin are put back into the repository's cached search
        // list, and the list is redrawn from that cache.
        repository.addToSearchList(items);
        refreshList(repository.getLocalSearchResults());
    }

    @Override
    public void getLastSearchQueries() {
        // Recent history for an empty search box; if loading fails an empty list is shown instead.
        searchHistoryRepository.getSearchTerms(new LocalDatabaseOperations.GetRecordsCallback<SearchTerm>() {
            @Override
            public void onRecordsLoaded(List<SearchTerm> list) {
                view.showSearchQueries(limit(list));
            }

            @Override
            public void onError() {
                view.showSearchQueries(new ArrayList<SearchTerm>());
            }
        });
    }

    @Override
    public void filterQueries(String term) {
        typedTerm = term;

        // An empty box clears results and falls back to the recent history; other text lists
        // matching stored terms, capped like the recent list, and an error leaves the shown list
        // as it was.
        if (term.equals("")) {
            view.clearSearchResults();
            getLastSearchQueries();
            return;
        }

        searchHistoryRepository.findSearchTerms(term, new SearchHistoryDataSource.FindSearchTermsCallback() {

            @Override
            public void onSearchTermFound(List<SearchTerm> list) {
                view.showSearchQueries(limit(list));
            }

            @Override
            public void onError() {
                /* Empty as we do not need to do anything in this callback */
            }

        });
    }

    @Override
    public void deleteSearchTerm(SearchTerm searchTerm) {
        searchHistoryRepository.deleteSearchTerm(searchTerm, new SearchHistoryDataSource.DeleteSearchTermCallback() {

            @Override
            public void onSearchTermDeleted() {
                // The list is refreshed once the term is gone.
                filterQueries(typedTerm);
            }

            @Override
            public void onError() {
                /* Empty as we do not need to do anything in this callback */
            }
        });
    }


    @Override
    public void setFolder(Folder folder) {
        // These overrides forward to the base versions with the flag set to false.
        super.setFolder(folder, false);
    }

    @Override
    public void setFolder(Folder folder, Bon selectedBon) {
        super.setFolder(folder, selectedBon, false);
    }

    @Override
    public void setInbox() {
        setInbox(false);
    }

    @Override
    public void setInbox(Bon inbox) {
        setInbox(inbox, false);
    }

    private void onError(int errorMessageResId) {
        // -1 means no message; loading is ended and the counter reset in every case.
        if (errorMessageResId != -1)
            view.showError(errorMessageResId);

        view.setLoading(false);
        view.hideLoading();
        requestCounter = 0;
    }

    /**
     * Caps suggestions: a list of fewer than five is returned as is, otherwise its first four,
     * e.g. 4 terms give 4, while 5 or 9 terms also give 4. The sublist is a view backed by the
     * given list.
     */
    private List<SearchTerm> limit(List<SearchTerm> fullList) {
        if (fullList.size() < 5)
            return fullList;

        return fullList.subList(0, 4);
    }

}

/*
 * The contract for search-history storage, implemented by both the repository and the local data
 * source. Every operation reports its outcome through a callback rather than a return value, and
 * each callback has a success method and an onError method.
 */
package com.fm.atmin.data.source.searchhistory;

import com.fm.atmin.data.LocalDatabaseOperations;
import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;

import java.util.List;

public interface SearchHistoryDataSource {

    interface FindSearchTermsCallback {
        void onSearchTermFound(List<SearchTerm> filteredSearchTerms);
        void onError();
    }

    interface ModifySearchTermCallback {
        void onSearchTermModified(SearchTerm searchTerm);
        void onError();
    }

    interface DeleteSearchTermCallback {
        void onSearchTermDeleted();
        void onError();
    }

    void getSearchTerms(LocalDatabaseOperations.GetRecordsCallback<SearchTerm> callback);

    /**
     * Takes the raw text, and the implementation decides whether to insert a new record or refresh
     * an existing one.
     */
    void modifySearchTerm(String searchTerm, SearchHistoryDataSource.ModifySearchTermCallback callback);

    void deleteSearchTerm(SearchTerm searchTerm, SearchHistoryDataSource.DeleteSearchTermCallback callback);
}

/*
 * Declares the contract between the search screen and its presenter. The view shows, refreshes and
 * removes a list of stored search terms and clears results. The presenter searches with a filter,
 * filters stored terms while the user types, loads recent terms and deletes one.
 */
package com.fm.atmin.bonfolder.search;

import com.fm.atmin.BaseView;
import com.fm.atmin.bonfolder.BonFolderPresenterInterface;
import com.fm.atmin.bonfolder.BonFolderView;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;

import java.util.List;

public interface SearchContract {

    interface View extends BaseView<Presenter>, BonFolderView {

        void removeQueriesList();

        void showSearchQueries(List<SearchTerm> queries);

        void clearSearchResults();
    }

    interface Presenter extends BonFolderPresenterInterface {

        /**
         * Runs a search for the term, narrowed by the given filter.
         */
        void search(String term, SearchFilter filter);

        void filterQueries(String term);

        void getLastSearchQueries();

        void deleteSearchTerm(SearchTerm searchTerm);
    }
}

/*
 * A singleton entry point for search history. The three data source operations go straight to the
 * SearchHistoryLocalDataSource singleton, and findSearchTerms adds case-insensitive prefix
 * matching on top. For a non-empty query, it loads every term from the local source, then runs
 * them through an android.widget.Filter capped at 20 matches, and the Filter's publishResults step
 * hands the list to the caller. destroyInstance drops both singletons, and it is the only way to
 * make the local source pick up a different username.
 */
package com.fm.atmin.data.source.searchhistory;

import android.widget.Filter;

import com.fm.atmin.data.LocalDatabaseOperations;
import com.fm.atmin.data.source.searchhistory.local.SearchHistoryLocalDataSource;
import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryRepository implements SearchHistoryDataSource{

    private static SearchHistoryRepository INSTANCE;

    private SearchHistoryLocalDataSource searchHistoryLocalDataSource;

    /**
     * The upper bound on suggestions from filter: matching stops after the twentieth hit in list
     * order.
     */
    private static final int SUGGESTION_LIST_MAX_SIZE = 20;

    private SearchHistoryRepository(){
        searchHistoryLocalDataSource = SearchHistoryLocalDataSource.getInstance();
    }

    public static SearchHistoryRepository getInstance() {
        if (INSTANCE == null){
            INSTANCE = new SearchHistoryRepository();
        }
        return INSTANCE;
    }

    /**
     * The local instance is cleared first, so the next getInstance also builds a fresh local
     * source with an empty, unloaded cache.
     */
    public static void destroyInstance(){
        SearchHistoryLocalDataSource.destroyInstance();
        INSTANCE = null;
    }

    @Override
    public void getSearchTerms(LocalDatabaseOperations.GetRecordsCallback<SearchTerm> callback) {
        searchHistoryLocalDataSource.getSearchTerms(callback);
    }

    @Override
    public void modifySearchTerm(String searchTerm, ModifySearchTermCallback callback) {
        searchHistoryLocalDataSource.modifySearchTerm(searchTerm,callback);
    }

    @Override
    public void deleteSearchTerm(SearchTerm searchTerm, DeleteSearchTermCallback callback) {
        searchHistoryLocalDataSource.deleteSearchTerm(searchTerm,callback);
    }

    /**
     *
     * @param query - the string used to filter the list of SearchTerms
     * @param callback - The filtered items
     */
    public void findSearchTerms(String query, FindSearchTermsCallback callback){

        // An empty query returns every term unfiltered and synchronously with the load; a null
        // query throws a NullPointerException here.
        if(query.equals("")){

            getSearchTerms(new LocalDatabaseOperations.GetRecordsCallback<SearchTerm>() {
                @Override
                public void onRecordsLoaded(List<SearchTerm> allSearchTerms) {
                    callback.onSearchTermFound(allSearchTerms);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });

        }else{

            // The full list is loaded first, and filtering then works on the copy the local source
            // hands back.
            searchHistoryLocalDataSource.getSearchTerms(new LocalDatabaseOperations.GetRecordsCallback<SearchTerm>() {
                @Override
                public void onRecordsLoaded(List<SearchTerm> allSearchTerms) {
                    filter(query,allSearchTerms,callback);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        }
    }

    /**
     * Filter runs performFiltering on a worker thread and posts publishResults back through a
     * handler, so the callback fires after this method has already returned.
     */
    private void filter(String query, final List<SearchTerm> searchTerms, final FindSearchTermsCallback callback){

        Filter searchTermFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<SearchTerm> filteredSearchTerms = new ArrayList<>();

                // An empty constraint yields an empty result, but findSearchTerms never sends one
                // because it handles the empty query itself.
                if(constraint != null && constraint.length() != 0){

                    for(int i = 0; i < searchTerms.size(); i++){

                        SearchTerm searchTerm = searchTerms.get(i);

                        // Both sides are upper-cased, so the query "ca" matches stored "Cat" and
                        // "CARD" but not "Pecan".
                        String searchTermValue = searchTerm.getTerm().toUpperCase();

                        if(searchTermValue.startsWith(constraint.toString().toUpperCase())){

                            filteredSearchTerms.add(searchTerm);
                        }
                        // Setting i to the size ends the loop: with 50 matching terms, only the
                        // first 20 in list order are returned.
                        if(filteredSearchTerms.size() == SUGGESTION_LIST_MAX_SIZE){
                            i = searchTerms.size();
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredSearchTerms;
                filterResults.count = filteredSearchTerms.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // results.values is always the ArrayList built in performFiltering, so this cast
                // holds.
                if(callback != null){

                    callback.onSearchTermFound((List<SearchTerm>)results.values);
                }
            }
        };

        searchTermFilter.filter(query);
    }
}

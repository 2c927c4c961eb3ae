/*
 * A local search-history store that keeps an in-memory cache of SearchTerm objects in front of
 * LocalDatabaseOperations. The first getSearchTerms call loads all records from the database into
 * the cache, and later calls get a copy of the cache. modifySearchTerm looks the text up, then
 * either inserts a new term or refreshes the stored one's lastTimeUsed, re-sorting the cache after
 * each success. deleteSearchTerm removes the record from the database and then from the cache.
 * Results always arrive through callbacks.
 */
package com.fm.atmin.data.source.searchhistory.local;

import com.fm.atmin.data.LocalDatabaseOperations;
import com.fm.atmin.data.source.searchhistory.SearchHistoryDataSource;
import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;
import com.fm.atmin.utils.ContextDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SearchHistoryLocalDataSource implements SearchHistoryDataSource{

    private static SearchHistoryLocalDataSource INSTANCE;

    private LocalDatabaseOperations localDatabaseOperations;

    /**
     * The cache of terms. It is set in the constructor and only cleared or refilled afterwards,
     * never replaced.
     */
    private List<SearchTerm> searchTerms;

    /**
     * Becomes true after the first successful full load and stays true for the life of this
     * instance, so later reads never go back to the database.
     */
    private boolean searchTermsLoaded;

    private SearchHistoryLocalDataSource(){

        // The username is read only here, so a changed username takes effect only after
        // destroyInstance and a fresh getInstance.
        localDatabaseOperations = new LocalDatabaseOperations(1,ContextDispatcher.getInstance().getUsername());
        searchTerms = new ArrayList<>();
    }

    public static SearchHistoryLocalDataSource getInstance() {
        if (INSTANCE == null){
            INSTANCE = new SearchHistoryLocalDataSource();
        }
        return INSTANCE;
    }

    /**
     * The next getInstance builds a new instance with an empty, unloaded cache.
     */
    public static void destroyInstance(){
        INSTANCE = null;
    }

    @Override
    public void getSearchTerms(LocalDatabaseOperations.GetRecordsCallback<SearchTerm> callback) {

        // The cache is filled from the database until a load has succeeded once.
        if(!searchTermsLoaded){

            getSearchTermsFromDatabase(callback);
        }else{
            // Hands out a copy, so callers that modify it leave the cache alone.
            callback.onRecordsLoaded(new ArrayList<>(searchTerms));
        }
    }

    @Override
    public void modifySearchTerm(final String searchTerm, final ModifySearchTermCallback callback) {

        localDatabaseOperations.getSingleRecord(searchTerm, new LocalDatabaseOperations.GetSingleRecordCallback<SearchTerm>() {
            @Override
            public void onRecordLoaded(SearchTerm localSearchTerm) {

                // A null record means the text is not stored yet, so a new term is inserted;
                // otherwise the stored term's timestamp is refreshed.
                if(localSearchTerm == null){

                    insertSearchTerm(searchTerm,callback);

                }else {

                    updateSearchTerm(localSearchTerm, callback);
                }
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void deleteSearchTerm(final SearchTerm searchTerm, final DeleteSearchTermCallback callback) {

        localDatabaseOperations.deleteRecord(searchTerm, new LocalDatabaseOperations.DeleteRecordCallback<SearchTerm>() {
            @Override
            public void onRecordDeleted(SearchTerm deletedSearchTerm) {

                // Runs only after the database delete succeeded. The removal relies on SearchTerm
                // equality, and a term that is not cached is simply not found.
                searchTerms.remove(searchTerm);
                callback.onSearchTermDeleted();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * The current wall-clock time in milliseconds since the epoch, stored as lastTimeUsed.
     */
    public long getTime(){

        return new Date().getTime();
    }

    private void onSearchTermListChanged(){

        // The order comes from SearchTerm's own compareTo, and every insert and update re-sorts
        // the whole cache.
        Collections.sort(searchTerms);
    }

    private void insertSearchTerm(String term, final ModifySearchTermCallback callback){

        SearchTerm searchTerm = new SearchTerm();
        searchTerm.setTerm(term);
        searchTerm.setLastTimeUsed(getTime());
        // The username is read again here instead of reusing the one captured in the constructor.
        searchTerm.setUsername(ContextDispatcher.getInstance().getUsername());

        localDatabaseOperations.insertRecord(searchTerm, new LocalDatabaseOperations.InsertRecordCallback<SearchTerm>() {
            @Override
            public void onRecordInsert(SearchTerm insertedSearchTerm) {

                // Caches the object built above rather than the one the callback passes back.
                SearchHistoryLocalDataSource.this.searchTerms.add(searchTerm);
                onSearchTermListChanged();
                callback.onSearchTermModified(insertedSearchTerm);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    private void updateSearchTerm(SearchTerm searchTerm, final ModifySearchTermCallback callback){

        // Relies on SearchTerm equality; a stored term that is not cached yet is added to the
        // cache.
        int index = searchTerms.indexOf(searchTerm);

        if(index == -1){
            searchTerms.add(searchTerm);
            index = searchTerms.size() - 1;
        }

        // If the record was already cached, index points at that cached object; otherwise it
        // points at the record just added.
        SearchTerm localSearchTerm = searchTerms.get(index);
        // The timestamp is set on the cached object before the write is sent, so a failed update
        // still leaves the new time in the cache.
        localSearchTerm.setLastTimeUsed(getTime());

        localDatabaseOperations.updateRecord(localSearchTerm, new LocalDatabaseOperations.UpdateRecordCallback<SearchTerm>() {
            @Override
            public void onRecordUpdated(SearchTerm searchTerm) {

                // Re-sorts so that the refreshed term moves to its new place.
                onSearchTermListChanged();
                callback.onSearchTermModified(searchTerm);

            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * The caller receives the list from the database itself, while the cache gets its own list
     * through addAll. The two lists are separate but share the same SearchTerm objects.
     */
    public void getSearchTermsFromDatabase(final LocalDatabaseOperations.GetRecordsCallback callback){

        localDatabaseOperations.getAllRecords(new LocalDatabaseOperations.GetRecordsCallback<SearchTerm>() {
            @Override
            public void onRecordsLoaded(List<SearchTerm> searchTerms) {

                if(SearchHistoryLocalDataSource.this.searchTerms == null){
                    searchTerms = new ArrayList<>();
                }

                updateLocalSearchTerms(searchTerms);

                callback.onRecordsLoaded(searchTerms);
            }

            @Override
            public void onError() {

                callback.onError();
            }
        });
    }

    /**
     * Replaces the cache contents in place rather than the list reference, then marks the cache as
     * loaded so later reads skip the database.
     */
    private void updateLocalSearchTerms(List<SearchTerm> searchTerms){

        this.searchTerms.clear();
        this.searchTerms.addAll(searchTerms);
        searchTermsLoaded = true;
    }
}

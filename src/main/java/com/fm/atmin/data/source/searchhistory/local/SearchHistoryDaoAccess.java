/*
 * A Room DAO for the searchterms table, where every query is filtered by username, and the list
 * query returns rows with the most recent lastTimeUsed first.
 */
package com.fm.atmin.data.source.searchhistory.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;

import java.util.List;

@Dao
public interface SearchHistoryDaoAccess {

    @Insert
    void insertSearchTerm(SearchTerm searchTerm);

    @Delete
    void deleteSearchTerm(SearchTerm searchTerm);

    @Update
    void updateSearchTerm(SearchTerm searchTerm);

    /**
     * Keeps the user's 10000 most recently used terms and deletes every other row of that user.
     * Other users' rows are untouched.
     */
    @Query("DELETE FROM searchterms WHERE username =:username AND term NOT IN (SELECT term FROM searchterms WHERE username =:username ORDER BY lastTimeUsed DESC LIMIT 10000)")
    void cleanUpDatabase(String username);

    @Query("SELECT * FROM searchterms WHERE username =:username ORDER BY lastTimeUsed DESC LIMIT 10000")
    List<SearchTerm> getAllSearchTerms(String username);

    /**
     * Returns null when no row has both this term and this username.
     */
    @Query("SELECT * FROM searchterms WHERE term =:searchTerm AND username =:username LIMIT 10000")
    SearchTerm getSearchTerm(String searchTerm, String username);
}

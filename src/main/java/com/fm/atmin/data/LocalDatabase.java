/*
 * Declares the Room database holding the Account and SearchTerm tables and exposes one DAO per
 * table.
 */
package com.fm.atmin.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fm.atmin.data.source.searchhistory.local.SearchHistoryDaoAccess;
import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;
import com.fm.atmin.data.source.settings.account.local.AccountDaoAccess;
import com.fm.atmin.data.source.settings.account.local.model.Account;

/**
 * The Room database for this app
 */

@Database(entities = {Account.class, SearchTerm.class}, version = 2, exportSchema = false)
public abstract class LocalDatabase extends RoomDatabase {


    // Room generates these DAO implementations. LocalDatabaseOperations builds the database with
    // destructive migration, so bumping the version in @Database wipes both tables.
    public abstract SearchHistoryDaoAccess searchHistoryDaoAccess();

    public abstract AccountDaoAccess accountDaoAccess();
}

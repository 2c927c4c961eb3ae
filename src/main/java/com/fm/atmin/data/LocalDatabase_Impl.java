/*
 * Room database with two tables, profiles and searchterms, at schema version 2. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, validates and opens these tables, and the
 * configuration's sqliteOpenHelperFactory wraps it in the real helper. onOpen stores the open
 * database and starts the invalidation tracker, which watches the same two tables. Each DAO getter
 * builds its DAO on the first call and then returns that same object.
 */
package com.fm.atmin.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fm.atmin.data.source.searchhistory.local.SearchHistoryDaoAccess;
import com.fm.atmin.data.source.searchhistory.local.SearchHistoryDaoAccess_Impl;
import com.fm.atmin.data.source.settings.account.local.AccountDaoAccess;
import com.fm.atmin.data.source.settings.account.local.AccountDaoAccess_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
    // Volatile so a thread reading it outside the lock sees a fully built DAO; it is written once,
    // under the lock in searchHistoryDaoAccess.
    private volatile SearchHistoryDaoAccess _searchHistoryDaoAccess;

    private volatile AccountDaoAccess _accountDaoAccess;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2 as declared on LocalDatabase; the columns are the ones the two DAO
        // implementations read and write.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Table for the Account entity: username is the only key column and is NOT NULL,
                // gender is a NOT NULL integer, and every other column may hold NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`username` TEXT NOT NULL, `email` TEXT, `titel` TEXT, `firstname` TEXT, `lastname` TEXT, `street` TEXT, `city` TEXT, `zip` TEXT, `company` TEXT, `phone` TEXT, `bday` TEXT, `gender` INTEGER NOT NULL, `profileImageUrl` TEXT, `subscriptions` TEXT, PRIMARY KEY(`username`))");
                // Composite key (term, username), so the same term can be stored once for each
                // user.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `searchterms` (`term` TEXT NOT NULL, `username` TEXT NOT NULL, `lastTimeUsed` INTEGER NOT NULL, PRIMARY KEY(`term`, `username`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in Room's bookkeeping row; later opens compare it with
                // the hash given to RoomOpenHelper, so a schema change without a version change is
                // caught rather than used.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '42080629fdde3f1d37dbe77e0dff1add')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration: both entity tables are dropped while
                // room_master_table stays, and the registered callbacks are told only after the
                // drop.
                _db.execSQL("DROP TABLE IF EXISTS `profiles`");
                _db.execSQL("DROP TABLE IF EXISTS `searchterms`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the database file is first created, after the tables exist, so
                // callbacks can seed them.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored first so the database counts as open before the invalidation tracker sets
                // up on this connection; user callbacks run last and see a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the tables found on disk with the expected definitions; a false result
            // makes RoomOpenHelper fail the open with the Expected/Found text, so a migration that
            // changes a type, nullability or key position is caught.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(14);
                // Arguments are name, type, NOT NULL and primary key position, where 0 means not
                // in the key; username is the only key column, so its position is 1.
                _columnsProfiles.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("titel", new TableInfo.Column("titel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("bday", new TableInfo.Column("bday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("profileImageUrl", new TableInfo.Column("profileImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfiles.put("subscriptions", new TableInfo.Column("subscriptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
                final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
                // Any difference, such as a missing column or a nullable gender, returns at once,
                // so searchterms is checked only when profiles matches.
                if (! _infoProfiles.equals(_existingProfiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "profiles(com.fm.atmin.data.source.settings.account.local.model.Account).\n"
                            + " Expected:\n" + _infoProfiles + "\n"
                            + " Found:\n" + _existingProfiles);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchterms = new HashMap<String, TableInfo.Column>(3);
                // term and username form the key, in that order.
                _columnsSearchterms.put("term", new TableInfo.Column("term", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchterms.put("username", new TableInfo.Column("username", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchterms.put("lastTimeUsed", new TableInfo.Column("lastTimeUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchterms = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchterms = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchterms = new TableInfo("searchterms", _columnsSearchterms, _foreignKeysSearchterms, _indicesSearchterms);
                final TableInfo _existingSearchterms = TableInfo.read(_db, "searchterms");
                if (! _infoSearchterms.equals(_existingSearchterms)) {
                    return new RoomOpenHelper.ValidationResult(false, "searchterms(com.fm.atmin.data.source.searchhistory.local.model.SearchTerm).\n"
                            + " Expected:\n" + _infoSearchterms + "\n"
                            + " Found:\n" + _existingSearchterms);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "42080629fdde3f1d37dbe77e0dff1add", "6f986f0888b47605d1239cb496422dd2");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration picks the SQLite implementation; the callback above
        // runs when the database is first accessed.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps stay empty and only the two
        // entity tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles","searchterms");
    }

    @Override
    public void clearAllTables() {
        // Emptying every table can be slow, so a call on the main thread is rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so both tables are emptied or, on failure,
            // neither is.
            _db.execSQL("DELETE FROM `profiles`");
            _db.execSQL("DELETE FROM `searchterms`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // Inside an outer transaction endTransaction has not committed yet, and SQLite cannot
            // VACUUM within a transaction, so that step is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchHistoryDaoAccess searchHistoryDaoAccess() {
        // Fast path with no lock once the DAO exists; the second null check under the lock stops
        // two threads that both saw null from building two DAOs.
        if (_searchHistoryDaoAccess != null) {
            return _searchHistoryDaoAccess;
        } else {
            synchronized(this) {
                if(_searchHistoryDaoAccess == null) {
                    _searchHistoryDaoAccess = new SearchHistoryDaoAccess_Impl(this);
                }
                return _searchHistoryDaoAccess;
            }
        }
    }

    @Override
    public AccountDaoAccess accountDaoAccess() {
        // Same check, lock, check sequence, so all callers share one AccountDaoAccess_Impl for
        // this database.
        if (_accountDaoAccess != null) {
            return _accountDaoAccess;
        } else {
            synchronized(this) {
                if(_accountDaoAccess == null) {
                    _accountDaoAccess = new AccountDaoAccess_Impl(this);
                }
                return _accountDaoAccess;
            }
        }
    }
}

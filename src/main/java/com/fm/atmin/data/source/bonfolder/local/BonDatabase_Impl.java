/*
 * Builds the Room database object for a single Inbox table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema at version 7, then
 * hands it to the configured SQLite open-helper factory. The delegate's onOpen stores the opened
 * connection and starts the invalidation tracker, which watches only Inbox. bonDao lazily builds
 * one BonDao_Impl per database object. clearAllTables empties Inbox, then checkpoints and vacuums
 * the file.
 */
package com.fm.atmin.data.source.bonfolder.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BonDatabase_Impl extends BonDatabase {
    // Holds the one DAO made on first use; volatile so that bonDao's unlocked null check sees a
    // fully built instance published by another thread.
    private volatile BonDao _bonDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 7 is what RoomOpenHelper compares with the file's stored version to choose
        // between create, migrate or drop; the first hash string passed after the delegate must
        // equal the one written into room_master_table below.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The NOT NULL columns here must match the notNull flags built in
                // onValidateSchema, or opening fails validation; id is the only primary key, so
                // two rows cannot share an id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Inbox` (`id` INTEGER NOT NULL, `transId` INTEGER NOT NULL, `bonTitle` TEXT, `bonData` TEXT, `datetime` TEXT, `isUnread` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash that RoomOpenHelper reads back on each open and
                // checks against the hash given to its constructor.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '56cd5017b720fa026489d3fdf98a5fc0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Inbox`");
                // After Inbox is dropped, each registered callback is told of the destructive
                // migration; the loop is skipped when mCallbacks is null.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and change tracking started before callbacks run, so a
                // callback's onOpen already sees a working tracker.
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
                // Drops FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of Inbox: the third argument marks NOT NULL columns and the
                // fourth is the primary-key position, so only id has position 1 and every other
                // column has 0.
                final HashMap<String, TableInfo.Column> _columnsInbox = new HashMap<String, TableInfo.Column>(7);
                _columnsInbox.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInbox.put("transId", new TableInfo.Column("transId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInbox.put("bonTitle", new TableInfo.Column("bonTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInbox.put("bonData", new TableInfo.Column("bonData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInbox.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInbox.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInbox.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInbox = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInbox = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInbox = new TableInfo("Inbox", _columnsInbox, _foreignKeysInbox, _indicesInbox);
                // Reads the live table's columns, foreign keys and indices; any difference, such
                // as a missing column or changed type, fails validation with both shapes in the
                // message, which RoomOpenHelper reports as an error.
                final TableInfo _existingInbox = TableInfo.read(_db, "Inbox");
                if (! _infoInbox.equals(_existingInbox)) {
                    return new RoomOpenHelper.ValidationResult(false, "Inbox(com.fm.atmin.data.source.bonfolder.local.model.Inbox).\n"
                            + " Expected:\n" + _infoInbox + "\n"
                            + " Found:\n" + _existingInbox);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "56cd5017b720fa026489d3fdf98a5fc0", "6fd87d4e6dadf502334b075d2fcf1061");
        // The file name comes from the builder's configuration and the callback is the
        // RoomOpenHelper built above, so all create and upgrade work goes through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only Inbox is tracked, with no shadow FTS tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Inbox");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because deleting, checkpointing and vacuuming can
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Inbox`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint copies logged pages back into the main file before VACUUM
            // shrinks it; VACUUM cannot run inside a transaction, so it is skipped while an outer
            // transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BonDao bonDao() {
        // Fast path without locking; the synchronized block rechecks so two threads racing here
        // still end up sharing one DAO.
        if (_bonDao != null) {
            return _bonDao;
        } else {
            synchronized(this) {
                if(_bonDao == null) {
                    _bonDao = new BonDao_Impl(this);
                }
                return _bonDao;
            }
        }
    }
}

/*
 * Supplies the Room database that holds one DeepLink table. createOpenHelper builds an open helper
 * whose delegate creates, drops and validates that table at schema version 5, and
 * createInvalidationTracker registers the same table for change tracking. Room calls the delegate
 * hooks while opening or migrating the file, and onOpen stores the handle and starts the tracker
 * before user callbacks run. clearAllTables empties the table inside a transaction and then
 * compacts the file, while deepLinkDao hands out one lazily built DAO bound to this database.
 */
package com.fm.atmin.data.source.bonfolder.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DeepLinkDatabase_Impl extends DeepLinkDatabase {
  /**
   * Volatile so that the unsynchronized first check in deepLinkDao sees a DAO that another thread
   * has fully built.
   */
  private volatile DeepLinkDao _deepLinkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 is the schema version; RoomOpenHelper checks the two hash strings passed after the
    // delegate against the identity row stored in the file to detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // receiptId is the primary key, so there is one row per receipt. All four columns are NOT
        // NULL and must match the column list in onValidateSchema exactly, or validation fails on
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeepLink` (`receiptId` INTEGER NOT NULL, `deepLinkData` TEXT NOT NULL, `isDeepLinkRegistered` INTEGER NOT NULL, `insertedDate` INTEGER NOT NULL, PRIMARY KEY(`receiptId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, and its hash must equal the one handed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e874c0744a69461176274fbc0c94494e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DeepLink`");
        // Listeners are told only after the table is dropped, so they see the emptied schema.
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
        // The handle is stored before the tracker is initialized and before callbacks run, because
        // both may use the database.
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
        // Drops Room's full-text-search sync triggers so that migration steps run without them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDeepLink = new HashMap<String, TableInfo.Column>(4);
        // The fourth argument is the primary-key position: 1 for receiptId and 0 for columns
        // outside the key.
        _columnsDeepLink.put("receiptId", new TableInfo.Column("receiptId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLink.put("deepLinkData", new TableInfo.Column("deepLinkData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLink.put("isDeepLinkRegistered", new TableInfo.Column("isDeepLinkRegistered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLink.put("insertedDate", new TableInfo.Column("insertedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeepLink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeepLink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeepLink = new TableInfo("DeepLink", _columnsDeepLink, _foreignKeysDeepLink, _indicesDeepLink);
        final TableInfo _existingDeepLink = TableInfo.read(_db, "DeepLink");
        // Any difference in columns, types, nullability, key, foreign keys or indices makes
        // opening fail with both the expected and found descriptions.
        if (! _infoDeepLink.equals(_existingDeepLink)) {
          return new RoomOpenHelper.ValidationResult(false, "DeepLink(com.fm.atmin.data.source.bonfolder.local.model.DeepLink).\n"
                  + " Expected:\n" + _infoDeepLink + "\n"
                  + " Found:\n" + _existingDeepLink);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e874c0744a69461176274fbc0c94494e", "ac488e021363ed999f9b85bd22cc2338");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, only DeepLink itself is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DeepLink");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless main-thread queries are allowed, since the delete,
    // checkpoint and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DeepLink`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run even if the delete failed. VACUUM is skipped while an outer
      // transaction is still open, because SQLite cannot vacuum inside a transaction.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file so that VACUUM can
      // shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DeepLinkDao deepLinkDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building an instance.
    if (_deepLinkDao != null) {
      return _deepLinkDao;
    } else {
      synchronized(this) {
        if(_deepLinkDao == null) {
          _deepLinkDao = new DeepLinkDao_Impl(this);
        }
        return _deepLinkDao;
      }
    }
  }
}

/*
 * Room data access for the Inbox table: each write runs as one statement in its own transaction,
 * and reads turn cursor rows into Inbox objects by column name. Insert and update use entity
 * adapters that bind every field of an Inbox. The fixed deletes and updates reuse shared prepared
 * statements, acquired before binding and released in a finally block. Plain reads run on the
 * calling thread and free their query at once, while the LiveData reads run again whenever the
 * inbox table is invalidated and free their query only when the callable is finalized.
 */
package com.fm.atmin.data.source.bonfolder.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fm.atmin.data.source.bonfolder.local.model.Inbox;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BonDao_Impl implements BonDao {
    // Database that every statement and transaction here runs against.
    private final RoomDatabase __db;

    // Maps one Inbox onto the seven columns for INSERT OR REPLACE.
    private final EntityInsertionAdapter<Inbox> __insertionAdapterOfInbox;

    // Rewrites every column of the row matched by id.
    private final EntityDeletionOrUpdateAdapter<Inbox> __updateAdapterOfInbox;

    // Each shared statement is compiled once and reused: acquire returns the cached statement, or
    // a new one if another caller holds it, and every acquire must be followed by release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllBons;

    private final SharedSQLiteStatement __preparedStmtOfDeleteBon;

    private final SharedSQLiteStatement __preparedStmtOfSetBonReadStatus;

    private final SharedSQLiteStatement __preparedStmtOfSetUnreadReceiptsCount;

    private final SharedSQLiteStatement __preparedStmtOfChangeReceiptsStatus;

    public BonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInbox = new EntityInsertionAdapter<Inbox>(__db) {
            @Override
            public String createQuery() {
                // Bind order follows the column order of the Inbox table in BonDatabase_Impl.
                return "INSERT OR REPLACE INTO `Inbox` (`id`,`transId`,`bonTitle`,`bonData`,`datetime`,`isUnread`,`unreadCount`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Inbox value) {
                // Indexes 1 to 7 follow the placeholders in order; a null string becomes SQL NULL
                // and isUnread is stored as an integer, so true binds 1 and false binds 0.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.transId);
                if (value.bonTitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.bonTitle);
                }
                if (value.bonData == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.bonData);
                }
                if (value.datetime == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.datetime);
                }
                final int _tmp;
                _tmp = value.isUnread ? 1 : 0;
                stmt.bindLong(6, _tmp);
                stmt.bindLong(7, value.unreadCount);
            }
        };
        this.__updateAdapterOfInbox = new EntityDeletionOrUpdateAdapter<Inbox>(__db) {
            @Override
            public String createQuery() {
                // The id is bound again at index 8 to find the row; a missing row updates nothing.
                return "UPDATE OR ABORT `Inbox` SET `id` = ?,`transId` = ?,`bonTitle` = ?,`bonData` = ?,`datetime` = ?,`isUnread` = ?,`unreadCount` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Inbox value) {
                // Same field binding as the insert adapter, plus the id once more for the WHERE
                // clause.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.transId);
                if (value.bonTitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.bonTitle);
                }
                if (value.bonData == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.bonData);
                }
                if (value.datetime == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.datetime);
                }
                final int _tmp;
                _tmp = value.isUnread ? 1 : 0;
                stmt.bindLong(6, _tmp);
                stmt.bindLong(7, value.unreadCount);
                stmt.bindLong(8, value.id);
            }
        };
        this.__preparedStmtOfDeleteAllBons = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite table names ignore case, so the lower-case inbox here is the same table
                // as `Inbox`.
                final String _query = "delete from inbox";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteBon = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from inbox where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetBonReadStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update inbox set isUnread = ?  where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetUnreadReceiptsCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row gets the same count, e.g. three rows all set to 5,
                // which the max in getUnreadReceiptsCount then returns as 5.
                final String _query = "update inbox set unreadCount = ?";
                return _query;
            }
        };
        this.__preparedStmtOfChangeReceiptsStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets isUnread for one id; read true writes 1 and false writes 0.
                final String _query = "UPDATE inbox SET isUnread =? where id =?";
                return _query;
            }
        };
    }

    @Override
    public void insertInbox(final Inbox inbox) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // When the row clashes with an existing row on a unique column, REPLACE removes the
            // old row and inserts this one instead of failing.
            __insertionAdapterOfInbox.insert(inbox);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateBon(final Inbox inbox) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of updated rows that handle returns is not passed back to the caller.
            __updateAdapterOfInbox.handle(inbox);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllBons() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the statement
        // goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBons.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllBons.release(_stmt);
        }
    }

    @Override
    public void deleteBon(final int bonId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBon.acquire();
        int _argIndex = 1;
        // Bound before the transaction opens; a bonId with no row deletes nothing and raises no
        // error.
        _stmt.bindLong(_argIndex, bonId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBon.release(_stmt);
        }
    }

    @Override
    public void setBonReadStatus(final boolean read, final int bonId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetBonReadStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // E.g. setBonReadStatus(true, 7) runs update inbox set isUnread = 1 where id = 7.
        _tmp = read ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bonId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetBonReadStatus.release(_stmt);
        }
    }

    @Override
    public void setUnreadReceiptsCount(final int count) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetUnreadReceiptsCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, count);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Released after endTransaction so the statement is not handed to another caller while
            // this transaction is still open.
            __db.endTransaction();
            __preparedStmtOfSetUnreadReceiptsCount.release(_stmt);
        }
    }

    @Override
    public void changeReceiptsStatus(final boolean read, final int bonId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfChangeReceiptsStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = read ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bonId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfChangeReceiptsStatus.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Inbox>> getAllBonsLive() {
        // Ordered by id, so observers get rows in a fixed order, unlike getAllBons.
        final String _sql = "select * from inbox order by id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs again whenever the Inbox table changes while the LiveData is observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"inbox"}, false, new Callable<List<Inbox>>() {
            @Override
            public List<Inbox> call() throws Exception {
                // Runs on Room's query executor each time the table is invalidated; the cursor is
                // closed after each run, but the bound query stays for the next run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the column order of select * does not matter;
                    // a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTransId = CursorUtil.getColumnIndexOrThrow(_cursor, "transId");
                    final int _cursorIndexOfBonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bonTitle");
                    final int _cursorIndexOfBonData = CursorUtil.getColumnIndexOrThrow(_cursor, "bonData");
                    final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
                    final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
                    // Capacity set to the row count, so the list does not grow while it fills.
                    final List<Inbox> _result = new ArrayList<Inbox>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Inbox _item;
                        _item = new Inbox();
                        // A NULL text column gives a null String, and isUnread becomes a boolean
                        // again, where any value other than 0 counts as true.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.transId = _cursor.getInt(_cursorIndexOfTransId);
                        _item.bonTitle = _cursor.getString(_cursorIndexOfBonTitle);
                        _item.bonData = _cursor.getString(_cursorIndexOfBonData);
                        _item.datetime = _cursor.getString(_cursorIndexOfDatetime);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUnread);
                        _item.isUnread = _tmp != 0;
                        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is freed only when the callable is garbage-collected, because the
                // LiveData may run it again at any time until then.
                _statement.release();
            }
        });
    }

    @Override
    public List<Inbox> getAllBons() {
        // No ORDER BY, so the row order is whatever SQLite returns; getAllBonsLive gives rows
        // ordered by id.
        final String _sql = "select * from inbox";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread; Room rejects this on the main thread unless
        // main-thread queries were allowed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTransId = CursorUtil.getColumnIndexOrThrow(_cursor, "transId");
            final int _cursorIndexOfBonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bonTitle");
            final int _cursorIndexOfBonData = CursorUtil.getColumnIndexOrThrow(_cursor, "bonData");
            final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
            final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final List<Inbox> _result = new ArrayList<Inbox>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Inbox _item;
                _item = new Inbox();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.transId = _cursor.getInt(_cursorIndexOfTransId);
                _item.bonTitle = _cursor.getString(_cursorIndexOfBonTitle);
                _item.bonData = _cursor.getString(_cursorIndexOfBonData);
                _item.datetime = _cursor.getString(_cursorIndexOfDatetime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUnread);
                _item.isUnread = _tmp != 0;
                _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Cursor and query are both freed in finally, even when mapping a row throws.
            _statement.release();
        }
    }

    @Override
    public Inbox getBon(final int bonId) {
        final String _sql = "select * from inbox where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bonId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTransId = CursorUtil.getColumnIndexOrThrow(_cursor, "transId");
            final int _cursorIndexOfBonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bonTitle");
            final int _cursorIndexOfBonData = CursorUtil.getColumnIndexOrThrow(_cursor, "bonData");
            final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
            final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final Inbox _result;
            // No row with this id gives null.
            if(_cursor.moveToFirst()) {
                // Only the first matching row is read; any further rows with the same id are
                // ignored.
                _result = new Inbox();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.transId = _cursor.getInt(_cursorIndexOfTransId);
                _result.bonTitle = _cursor.getString(_cursorIndexOfBonTitle);
                _result.bonData = _cursor.getString(_cursorIndexOfBonData);
                _result.datetime = _cursor.getString(_cursorIndexOfDatetime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUnread);
                _result.isUnread = _tmp != 0;
                _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Boolean> getBonStatusLive(final int bonId) {
        final String _sql = "select isUnread from inbox where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bonId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"inbox"}, false, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // isUnread is read as a nullable Integer, so a NULL column or a missing
                        // row both reach observers as null rather than false; 0 gives false and 1
                        // gives true.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp == null ? null : _tmp != 0;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Integer> getUnreadReceiptsCountForAllPages() {
        // Counts rows with isUnread = 1, which does not depend on the unreadCount column that
        // setUnreadReceiptsCount writes.
        final String _sql = "select count(*) from inbox where isUnread = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"inbox"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // count(*) always returns one row, so an empty table gives 0 rather than null.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int getBonsCount() {
        final String _sql = "select count(*) from inbox";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) returns one row even for an empty table, so the result is then 0.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getUnreadReceiptsCount() {
        // E.g. rows with unreadCount 2 and 5 give 5.
        final String _sql = "Select max(unreadCount) from inbox";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An empty table gives a NULL max, which getInt reads as 0.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteBonList(final List<Integer> bonIdList) {
        __db.assertNotSuspendingTransaction();
        // One placeholder per id; the ids are bound, never written into the SQL text.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // E.g. ids [4, 7] build delete from inbox where id in (?,?) and bind 4, then 7; a null
        // entry binds NULL, which never equals an id.
        _stringBuilder.append("delete from inbox where id in (");
        final int _inputSize = bonIdList.size();
        // An empty list gives an empty IN list, which SQLite accepts and which deletes nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call rather than shared, because the SQL text changes with the number
        // of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : bonIdList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // All listed ids go into one statement in one transaction, so the delete is all or
        // nothing.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}

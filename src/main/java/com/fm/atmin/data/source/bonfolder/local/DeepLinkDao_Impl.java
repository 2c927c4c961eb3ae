/*
 * Implements DeepLinkDao over a RoomDatabase. Prepared statements bind each DeepLink field,
 * turning the registration flag into 0 or 1 and the date into a nullable long through
 * DateConverter. Insert, update and clear each run in their own transaction that commits only when
 * the statement finishes. The single query reads at most one row and maps it back to a DeepLink,
 * or returns null.
 */
package com.fm.atmin.data.source.bonfolder.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fm.atmin.data.source.bonfolder.local.model.DeepLink;

import java.util.Date;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeepLinkDao_Impl implements DeepLinkDao {
    private final RoomDatabase __db;

    // The adapters and the shared delete statement are built once per DAO and reuse their compiled
    // SQL across calls.
    private final EntityInsertionAdapter<DeepLink> __insertionAdapterOfDeepLink;

    private final EntityDeletionOrUpdateAdapter<DeepLink> __updateAdapterOfDeepLink;

    private final SharedSQLiteStatement __preparedStmtOfClearTable;

    private final DateConverter __dateConverter = new DateConverter();

    public DeepLinkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeepLink = new EntityInsertionAdapter<DeepLink>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a key is replaced instead of failing
                // the insert.
                return "INSERT OR REPLACE INTO `DeepLink` (`receiptId`,`deepLinkData`,`isDeepLinkRegistered`,`insertedDate`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeepLink value) {
                stmt.bindLong(1, value.getReceiptId());
                if (value.getDeepLinkData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeepLinkData());
                }
                final int _tmp;
                // The flag is stored as 1 or 0, and a null converted date is bound as SQL NULL.
                _tmp = value.isDeepLinkRegistered() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final Long _tmp_1;
                _tmp_1 = __dateConverter.dateToTimestamp(value.getInsertedDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
            }
        };
        this.__updateAdapterOfDeepLink = new EntityDeletionOrUpdateAdapter<DeepLink>(__db) {
            @Override
            public String createQuery() {
                // ABORT undoes only this statement on a constraint conflict; if no row has the
                // given receiptId, nothing changes and no error is raised.
                return "UPDATE OR ABORT `DeepLink` SET `receiptId` = ?,`deepLinkData` = ?,`isDeepLinkRegistered` = ?,`insertedDate` = ? WHERE `receiptId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeepLink value) {
                stmt.bindLong(1, value.getReceiptId());
                if (value.getDeepLinkData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeepLinkData());
                }
                final int _tmp;
                _tmp = value.isDeepLinkRegistered() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final Long _tmp_1;
                _tmp_1 = __dateConverter.dateToTimestamp(value.getInsertedDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                // Parameter 5 is the match key, taken from the same object, so changing receiptId
                // on the object updates the row whose id equals the new value, not the old one.
                stmt.bindLong(5, value.getReceiptId());
            }
        };
        this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM DeepLink";
                return _query;
            }
        };
    }

    @Override
    public void insertDeepLinkObject(DeepLink deepLinkObject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDeepLink.insert(deepLinkObject);
            // If the insert throws, this line is skipped and endTransaction rolls the row back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateDeepLinkObject(DeepLink deepLinkObject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDeepLink.handle(deepLinkObject);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearTable() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, after
        // endTransaction, so a later call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearTable.release(_stmt);
        }
    }

    @Override
    public DeepLink getUnregisteredDeepLinks() {
        final String _sql = "SELECT * FROM DeepLink WHERE isDeepLinkRegistered = 0 ORDER BY insertedDate DESC LIMIT 1";
        // The query has no bind arguments, hence a count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is read directly without copying, and no cancellation signal is
        // given.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are resolved by name once, and each lookup throws if the column is
            // missing.
            final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
            final int _cursorIndexOfDeepLinkData = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLinkData");
            final int _cursorIndexOfIsDeepLinkRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeepLinkRegistered");
            final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedDate");
            final DeepLink _result;
            // ORDER BY insertedDate DESC LIMIT 1 gives the newest unregistered row; with none, the
            // cursor is empty and null is returned.
            if(_cursor.moveToFirst()) {
                final int _tmpReceiptId;
                _tmpReceiptId = _cursor.getInt(_cursorIndexOfReceiptId);
                final String _tmpDeepLinkData;
                _tmpDeepLinkData = _cursor.getString(_cursorIndexOfDeepLinkData);
                final boolean _tmpIsDeepLinkRegistered;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDeepLinkRegistered);
                _tmpIsDeepLinkRegistered = _tmp != 0;
                final Date _tmpInsertedDate;
                final Long _tmp_1;
                // A NULL insertedDate stays null rather than becoming 0, and DateConverter decides
                // what Date results.
                if (_cursor.isNull(_cursorIndexOfInsertedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfInsertedDate);
                }
                _tmpInsertedDate = __dateConverter.fromTimestamp(_tmp_1);
                _result = new DeepLink(_tmpReceiptId,_tmpDeepLinkData,_tmpIsDeepLinkRegistered,_tmpInsertedDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released back to Room even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}

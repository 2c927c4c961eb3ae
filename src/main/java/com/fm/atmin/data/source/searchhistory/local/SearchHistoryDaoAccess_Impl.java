/*
 * Implements SearchHistoryDaoAccess over a RoomDatabase. The constructor prepares adapters for
 * insert, delete and update, plus a shared statement for the cleanup query. Each write runs inside
 * a transaction that commits only if the statement returns without throwing. Reads bind their
 * arguments to a pooled RoomSQLiteQuery, map cursor columns by name onto new SearchTerm objects,
 * and release both the cursor and the query in finally. Rows are addressed by term together with
 * username, as the delete and update WHERE clauses show.
 */
package com.fm.atmin.data.source.searchhistory.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoAccess_Impl implements SearchHistoryDaoAccess {
  // The database handle shared by all methods; each method first checks that it is not running
  // inside a suspending transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchTerm> __insertionAdapterOfSearchTerm;

  private final EntityDeletionOrUpdateAdapter<SearchTerm> __deletionAdapterOfSearchTerm;

  private final EntityDeletionOrUpdateAdapter<SearchTerm> __updateAdapterOfSearchTerm;

  // A reusable compiled cleanup statement; it must be acquired before binding and released after
  // running so it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfCleanUpDatabase;

  public SearchHistoryDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchTerm = new EntityInsertionAdapter<SearchTerm>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict aborts the statement and the insert throws instead
        // of replacing the row, so the caller's transaction is rolled back.
        return "INSERT OR ABORT INTO `searchterms` (`term`,`username`,`lastTimeUsed`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchTerm value) {
        // Placeholders are numbered from 1 in column order (term, username, lastTimeUsed), and
        // null strings are bound as SQL NULL instead of throwing.
        if (value.getTerm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTerm());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        // lastTimeUsed is a primitive long, so it needs no null branch.
        stmt.bindLong(3, value.getLastTimeUsed());
      }
    };
    this.__deletionAdapterOfSearchTerm = new EntityDeletionOrUpdateAdapter<SearchTerm>(__db) {
      @Override
      public String createQuery() {
        // Matches a row by term and username only, so the lastTimeUsed of the passed object plays
        // no part in finding it.
        return "DELETE FROM `searchterms` WHERE `term` = ? AND `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchTerm value) {
        if (value.getTerm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTerm());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
      }
    };
    this.__updateAdapterOfSearchTerm = new EntityDeletionOrUpdateAdapter<SearchTerm>(__db) {
      @Override
      public String createQuery() {
        // Sets all three columns and finds the row by the object's term and username. Because
        // placeholders 4 and 5 repeat the values of 1 and 2, this can change lastTimeUsed but
        // never renames a row.
        return "UPDATE OR ABORT `searchterms` SET `term` = ?,`username` = ?,`lastTimeUsed` = ? WHERE `term` = ? AND `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchTerm value) {
        if (value.getTerm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTerm());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        stmt.bindLong(3, value.getLastTimeUsed());
        // Placeholders 4 and 5 feed the WHERE clause.
        if (value.getTerm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTerm());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfCleanUpDatabase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same username is bound twice: once for the outer DELETE and once for the subquery
        // that picks the 10000 most recent terms to keep.
        final String _query = "DELETE FROM searchterms WHERE username =? AND term NOT IN (SELECT term FROM searchterms WHERE username =? ORDER BY lastTimeUsed DESC LIMIT 10000)";
        return _query;
      }
    };
  }

  @Override
  public void insertSearchTerm(SearchTerm searchTerm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchTerm.insert(searchTerm);
      // Marks the transaction for commit. If insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearchTerm(SearchTerm searchTerm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the DELETE; when no row matches, nothing is deleted and
      // no error is raised.
      __deletionAdapterOfSearchTerm.handle(searchTerm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSearchTerm(SearchTerm searchTerm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update that matches no row, for a term not yet stored, affects zero rows and passes
      // silently.
      __updateAdapterOfSearchTerm.handle(searchTerm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cleanUpDatabase(String username) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared pool and given back in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUpDatabase.acquire();
    int _argIndex = 1;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    __db.beginTransaction();
    try {
      // Runs the DELETE and discards its affected-row count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the pooled statement is free for the
      // next caller.
      __preparedStmtOfCleanUpDatabase.release(_stmt);
    }
  }

  @Override
  public List<SearchTerm> getAllSearchTerms(String username) {
    // Unlike the writes above, the reads run without an explicit transaction.
    final String _sql = "SELECT * FROM searchterms WHERE username =? ORDER BY lastTimeUsed DESC LIMIT 10000";
    // A pooled query sized for one bound argument, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, and getColumnIndexOrThrow fails if
      // the result lacks a column.
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfLastTimeUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeUsed");
      // The capacity is preset to the row count, which the LIMIT caps at 10000.
      final List<SearchTerm> _result = new ArrayList<SearchTerm>(_cursor.getCount());
      // Each row becomes a new SearchTerm filled through its setters, and an empty result gives an
      // empty list rather than null.
      while(_cursor.moveToNext()) {
        final SearchTerm _item;
        _item = new SearchTerm();
        final String _tmpTerm;
        _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
        _item.setTerm(_tmpTerm);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final long _tmpLastTimeUsed;
        _tmpLastTimeUsed = _cursor.getLong(_cursorIndexOfLastTimeUsed);
        _item.setLastTimeUsed(_tmpLastTimeUsed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchTerm getSearchTerm(String searchTerm, String username) {
    final String _sql = "SELECT * FROM searchterms WHERE term =? AND username =? LIMIT 10000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfLastTimeUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeUsed");
      final SearchTerm _result;
      // Only the first row is mapped, and with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new SearchTerm();
        final String _tmpTerm;
        _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
        _result.setTerm(_tmpTerm);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final long _tmpLastTimeUsed;
        _tmpLastTimeUsed = _cursor.getLong(_cursorIndexOfLastTimeUsed);
        _result.setLastTimeUsed(_tmpLastTimeUsed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Implements the account DAO over a Room database. Three adapters, built once in the constructor,
 * write Account objects into the profiles table, and getAccount reads a row back by username. Each
 * write runs inside its own transaction, which is committed only when the adapter call returns
 * normally. The subscriptions field is stored as a string and converted by Converters in both
 * directions, while gender is stored as a number.
 */
package com.fm.atmin.data.source.settings.account.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fm.atmin.data.source.settings.account.local.model.Account;
import com.fm.atmin.data.source.settings.account.remote.model.Converters;

public final class AccountDaoAccess_Impl implements AccountDaoAccess {
  /**
   * Shared by all adapters and queries; every method runs its statements against this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  /**
   * Deletion and update use the same adapter type and differ only in their SQL and in which values
   * they bind.
   */
  private final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;

  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  public AccountDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound by 1-based position in the column list, so the bind order below must
    // follow createQuery's column order exactly: username is 1 and subscriptions is 14.
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `profiles` (`username`,`email`,`titel`,`firstname`,`lastname`,`street`,`city`,`zip`,`company`,`phone`,`bday`,`gender`,`profileImageUrl`,`subscriptions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Each nullable string field is bound as SQL NULL when null, because bindString rejects a
        // null value.
        if (value.username == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.username);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.titel == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.titel);
        }
        if (value.firstname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.firstname);
        }
        if (value.lastname == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.lastname);
        }
        if (value.street == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.street);
        }
        if (value.city == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.city);
        }
        if (value.zip == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.zip);
        }
        if (value.company == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.company);
        }
        if (value.phone == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.phone);
        }
        if (value.bday == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.bday);
        }
        // gender has no null branch and is bound as a number.
        stmt.bindLong(12, value.gender);
        if (value.profileImageUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.profileImageUrl);
        }
        // Converters first turns the subscriptions object into a string; a null result from the
        // converter is stored as NULL.
        final String _tmp = Converters.fromSubscriptionResponseEntity(value.subscriptions);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
      }
    };
    this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // Only the username identifies the row to delete; every other field of the passed Account
        // is ignored.
        return "DELETE FROM `profiles` WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // A null username binds NULL, and username = NULL matches no row in SQL, so nothing is
        // deleted.
        if (value.username == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.username);
        }
      }
    };
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // Fourteen SET placeholders are followed by one WHERE placeholder, fifteen in all.
        return "UPDATE OR ABORT `profiles` SET `username` = ?,`email` = ?,`titel` = ?,`firstname` = ?,`lastname` = ?,`street` = ?,`city` = ?,`zip` = ?,`company` = ?,`phone` = ?,`bday` = ?,`gender` = ?,`profileImageUrl` = ?,`subscriptions` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        if (value.username == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.username);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.titel == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.titel);
        }
        if (value.firstname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.firstname);
        }
        if (value.lastname == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.lastname);
        }
        if (value.street == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.street);
        }
        if (value.city == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.city);
        }
        if (value.zip == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.zip);
        }
        if (value.company == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.company);
        }
        if (value.phone == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.phone);
        }
        if (value.bday == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.bday);
        }
        stmt.bindLong(12, value.gender);
        if (value.profileImageUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.profileImageUrl);
        }
        final String _tmp = Converters.fromSubscriptionResponseEntity(value.subscriptions);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        // Position 15 binds the same username used for column 1. The row is therefore found by the
        // account's own username, and the key is written back unchanged; an Account whose username
        // has no row updates nothing.
        if (value.username == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.username);
        }
      }
    };
  }

  @Override
  public void insertProfile(Account account) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the insert so that a throwing insert, for example a conflict under OR
    // ABORT, is rolled back by endTransaction and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws; if setTransactionSuccessful was not reached, the
      // transaction is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAccount(Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one account, with the same begin, mark-successful, end
      // order as insertProfile.
      __deletionAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAccount(Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; a constraint violation aborts it, and endTransaction then rolls
      // back.
      __updateAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Account getAccount(String username) {
    final String _sql = "SELECT * FROM profiles WHERE username =?";
    // Acquires a query with one bind argument; it must be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds NULL, which matches no row, so the method then returns null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name rather than assumed from SELECT *, and a missing
      // column makes this throw.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfBday = CursorUtil.getColumnIndexOrThrow(_cursor, "bday");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUrl");
      final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
      final Account _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Account();
        _result.username = _cursor.getString(_cursorIndexOfUsername);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.titel = _cursor.getString(_cursorIndexOfTitel);
        _result.firstname = _cursor.getString(_cursorIndexOfFirstname);
        _result.lastname = _cursor.getString(_cursorIndexOfLastname);
        _result.street = _cursor.getString(_cursorIndexOfStreet);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.zip = _cursor.getString(_cursorIndexOfZip);
        _result.company = _cursor.getString(_cursorIndexOfCompany);
        _result.phone = _cursor.getString(_cursorIndexOfPhone);
        _result.bday = _cursor.getString(_cursorIndexOfBday);
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.profileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
        // Converters rebuilds subscriptions from its stored string, the reverse of the conversion
        // used when binding.
        _result.subscriptions = Converters.fromSubscriptionJson(_cursor.getString(_cursorIndexOfSubscriptions));
      } else {
        // No matching row yields null rather than an empty Account, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so both happen even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}

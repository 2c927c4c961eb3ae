/*
 * Declares the Room operations on the profiles table, keyed by username.
 */
package com.fm.atmin.data.source.settings.account.local;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.fm.atmin.data.source.settings.account.local.model.Account;

@Dao
public interface AccountDaoAccess {

    /**
     * ABORT makes inserting a conflicting row fail instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insertProfile(Account account);


    @Delete
    public void deleteAccount(Account account);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public void updateAccount(Account account);

    /**
     * Returns null when no row has this username.
     */
    @Query("SELECT * FROM profiles WHERE username =:username")
    public Account getAccount( @NonNull String username);

}

/*
 * Declares the Room access to the DeepLink table: read the newest unregistered link, insert
 * replacing any conflicting row, update a row matched by its key, and delete every row.
 */
package com.fm.atmin.data.source.bonfolder.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.fm.atmin.data.source.bonfolder.local.model.DeepLink;

@Dao
public interface DeepLinkDao {

    @Query("SELECT * FROM DeepLink WHERE isDeepLinkRegistered = 0 ORDER BY insertedDate DESC LIMIT 1")
    DeepLink getUnregisteredDeepLinks();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDeepLinkObject(DeepLink deepLinkObject);

    @Update
    void updateDeepLinkObject(DeepLink deepLinkObject);

    @Query("DELETE FROM DeepLink")
    void clearTable();
}

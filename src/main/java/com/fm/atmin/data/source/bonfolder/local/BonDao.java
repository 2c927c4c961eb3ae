/*
 * Defines Room queries over the inbox table: insert-or-replace, reads as lists or LiveData,
 * deletes, and updates of the read flag and a stored unread count. The LiveData queries re-emit
 * when the table changes, while the plain ones block and must run off the main thread, as
 * InsertBons does for inserts.
 */
package com.fm.atmin.data.source.bonfolder.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.fm.atmin.data.source.bonfolder.local.model.Inbox;

import java.util.List;

@Dao
public interface BonDao {
    /**
     * A conflicting row is replaced, so reinserting a bon overwrites its stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInbox(Inbox inbox);

    @Query("select * from inbox order by id")
    LiveData<List<Inbox>> getAllBonsLive();

    @Query("select * from inbox")
    List<Inbox> getAllBons();

    /**
     * Room returns null when no row has this id.
     */
    @Query("select * from inbox where id = :bonId")
    Inbox getBon(int bonId);

    @Query("delete from inbox")
    void deleteAllBons();

    @Query("delete from inbox where id = :bonId")
    void deleteBon(int bonId);

    @Query("delete from inbox where id in (:bonIdList)")
    void deleteBonList(List<Integer> bonIdList);

    @Query("select isUnread from inbox where id = :bonId")
    LiveData<Boolean> getBonStatusLive(int bonId);

    /**
     * Counts every stored row with isUnread set, across all loaded pages.
     */
    @Query("select count(*) from inbox where isUnread = 1")
    LiveData<Integer> getUnreadReceiptsCountForAllPages();

    @Query("select count(*) from inbox")
    int getBonsCount();

    @Update
    void updateBon(Inbox inbox);

    /**
     * Touches only isUnread, leaving the rest of the row as stored; an unknown id changes nothing.
     */
    @Query("update inbox set isUnread = :read  where id = :bonId")
    void setBonReadStatus(boolean read, int bonId);

    /**
     * Writes the same count into every row, which is why getUnreadReceiptsCount can read it back
     * with max.
     */
    @Query("update inbox set unreadCount = :count")
    void setUnreadReceiptsCount(int count);

    /**
     * Reads the stored unreadCount, not isUnread in inbox.
     */
    @Query("Select max(unreadCount) from inbox")
    int getUnreadReceiptsCount();

    /**
     * Runs the same update as setBonReadStatus.
     */
    @Query("UPDATE inbox SET isUnread =:read where id =:bonId")
    void changeReceiptsStatus(boolean read, int bonId);
}

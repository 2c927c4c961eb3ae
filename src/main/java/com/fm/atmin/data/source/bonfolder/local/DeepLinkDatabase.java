/*
 * Provides one process-wide Room database named DeepLink that holds the DeepLink table, with date
 * fields converted through DateConverter.
 */
package com.fm.atmin.data.source.bonfolder.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.fm.atmin.data.source.bonfolder.local.model.DeepLink;

@Database(entities = {DeepLink.class}, version = 1)
@TypeConverters(DateConverter.class)
public abstract class DeepLinkDatabase extends RoomDatabase {

    private static DeepLinkDatabase instance;
    public abstract DeepLinkDao deepLinkDao();

    // Synchronized so that concurrent first calls build only one instance, using the application
    // context. Main-thread queries are allowed, and a version change drops and recreates the
    // table, losing stored rows.
    public static synchronized DeepLinkDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                        DeepLinkDatabase.class,"DeepLink")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}

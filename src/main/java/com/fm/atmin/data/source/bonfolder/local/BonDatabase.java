package com.fm.atmin.data.source.bonfolder.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fm.atmin.data.source.bonfolder.local.model.Inbox;

@Database(entities = {Inbox.class}, version = 7, exportSchema = false)
public abstract class BonDatabase extends RoomDatabase {

    private static BonDatabase instance;
    public abstract BonDao bonDao();

    // One Room instance for the app; main-thread queries are allowed because the repository reads
    // the inbox on the main thread.
    public static synchronized BonDao createDbInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                        BonDatabase.class,"Inbox")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance.bonDao();
    }
}

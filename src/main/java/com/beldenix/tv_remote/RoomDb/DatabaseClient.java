package com.beldenix.tv_remote.RoomDb;

import android.content.Context;

import androidx.room.Room;

/**
 * One database for the whole app. Its queries must run off the main thread.
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;
    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // No migrations from older versions are known: a database stored by one is created anew.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "TvRemote")
                .fallbackToDestructiveMigration().build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}

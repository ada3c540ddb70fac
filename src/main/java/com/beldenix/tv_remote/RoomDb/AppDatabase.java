/*
 * Declares the app's Room database over three tables, Task, IptvTask and DbDeviceDataModel, at
 * schema version 3, with ChannelListConverter registered for the channel list column. Each
 * abstract accessor hands out one table's DAO. getInstance returns the database held by the
 * DatabaseClient singleton, so every caller shares one instance.
 */
package com.beldenix.tv_remote.RoomDb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.beldenix.tv_remote.roku.media.romote.new_flow.DbDeviceDao;
import com.beldenix.tv_remote.roku.media.romote.new_flow.DbDeviceDataModel;

/**
 * Room finds AppDatabase_Impl, the generated-form implementation beside this class, by its name.
 */
@Database(entities = {Task.class, IptvTask.class, DbDeviceDataModel.class}, version = 3)
@TypeConverters(ChannelListConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    public abstract TaskDao taskDao();

    public abstract IptvTaskDao iptvTaskDao();

    public abstract DbDeviceDao dbDeviceDao();

    /** The app's one database (DatabaseClient's). */
    public static AppDatabase getInstance(Context context) {
        return DatabaseClient.getInstance(context).getAppDatabase();
    }
}

package com.beldenix.tv_remote.RoomDb;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * Room finds AppDatabase_Impl, the generated-form implementation beside this class, by its name.
 */
@Database(entities = {Task.class, IptvTask.class}, version = 3)
@TypeConverters(ChannelListConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    public abstract TaskDao taskDao();

    public abstract IptvTaskDao iptvTaskDao();
}

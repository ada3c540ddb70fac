/*
 * Room queries for saved IPTV playlists: list all of them, find one by name, add one, clear all.
 */
package com.beldenix.tv_remote.RoomDb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface IptvTaskDao {

    @Query("SELECT * FROM IptvTask")
    List<IptvTask> getAll();

    /**
     * Matches the exact name; with duplicates only one row comes back, and no match gives null.
     */
    @Query("SELECT * FROM IptvTask WHERE name = :name LIMIT 1")
    IptvTask getSingleRecord(String name);

    @Insert
    void insert(IptvTask task);

    /** Removes every saved playlist. */
    @Query("DELETE FROM IptvTask")
    void delete();
}

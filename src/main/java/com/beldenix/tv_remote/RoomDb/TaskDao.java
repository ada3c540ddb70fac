/*
 * Room queries over the saved remotes: all rows, the first row with a given name, an insert, and a
 * delete matched by primary key.
 */
package com.beldenix.tv_remote.RoomDb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TaskDao {

    @Query("SELECT * FROM task")
    List<Task> getAll();

    @Query("SELECT * FROM task WHERE name = :name LIMIT 1")
    Task getSingleRecord(String name);

    @Insert
    void insert(Task task);

    @Delete
    void delete(Task task);
}

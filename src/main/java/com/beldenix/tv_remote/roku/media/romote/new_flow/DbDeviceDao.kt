/*
 * Room access to remembered TV rows: insert one, or list those of one tv_type, highest id first.
 */
package com.beldenix.tv_remote.roku.media.romote.new_flow

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DbDeviceDao {
    @Query("SELECT * FROM DbDeviceDataModel WHERE tv_type = :tvType ORDER BY id DESC")
    fun getRecentDevicesAll(tvType: Int): List<DbDeviceDataModel?>

    @Insert
    fun insert(device: DbDeviceDataModel)
}

/*
 * Carries out both DbDeviceDao calls against the Room database. An insert binds the six columns of
 * one row and writes it inside its own transaction. The read binds tvType to a pooled query,
 * builds one model per cursor row by column name, and closes the cursor and releases the query
 * whatever happens.
 */
package com.beldenix.tv_remote.roku.media.romote.new_flow

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.beldenix.tv_remote.RoomDb.TaskDao_Impl

class DbDeviceDao_Impl(private val __db: RoomDatabase) : DbDeviceDao {
  private val __insertionAdapterOfDbDeviceDataModel = object : EntityInsertionAdapter<DbDeviceDataModel>(__db) {
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next row id; OR ABORT fails
    // the insert on a constraint conflict.
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `DbDeviceDataModel` (`id`,`device_manufacturer`,`device_model_or_name`,`device_name`,`ip_address`,`tv_type`) VALUES (nullif(?, 0),?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: DbDeviceDataModel) {
      statement.bindLong(1, entity.id.toLong())
      // The four strings go to parameters 2 to 5 in list order; for example, device_name at list
      // index 2 binds to parameter 4.
      listOf(entity.device_manufacturer, entity.device_model_or_name, entity.device_name, entity.ip_address).forEachIndexed { i, v ->
        TaskDao_Impl.bindText(statement, i + 2, v)
      }
      statement.bindLong(6, entity.tv_type.toLong())
    }
  }

  override fun insert(device: DbDeviceDataModel) {
    __db.assertNotSuspendingTransaction()
    // Without setTransactionSuccessful, which an exception skips, endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction()
    try {
      __insertionAdapterOfDbDeviceDataModel.insert(device)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun getRecentDevicesAll(tvType: Int): List<DbDeviceDataModel?> {
    // Taken from Room's pool with one argument slot and returned by release in the finally block.
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DbDeviceDataModel WHERE tv_type = ? ORDER BY id DESC", 1)
    _statement.bindLong(1, tvType.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _result = ArrayList<DbDeviceDataModel?>(_cursor.count)
      while (_cursor.moveToNext()) {
        // Columns are found by name, so their order in the table does not matter;
        // getColumnIndexOrThrow throws if id or tv_type is missing.
        fun text(column: String): String? = TaskDao_Impl.text(_cursor, column)
        _result.add(DbDeviceDataModel(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")), text("device_manufacturer"),
            text("device_model_or_name"), text("device_name"), text("ip_address"), _cursor.getInt(_cursor.getColumnIndexOrThrow("tv_type"))))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}

/*
 * Implements IptvTaskDao on a RoomDatabase with its own SQL. An insert and the bulk delete each
 * run inside a transaction. Reads go through one query helper that turns each cursor row into an
 * IptvTask, and channel_list passes through ChannelListConverter in both directions.
 */
package com.beldenix.tv_remote.RoomDb

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement

class IptvTaskDao_Impl(private val __db: RoomDatabase) : IptvTaskDao {
  private val __channelListConverter: ChannelListConverter = ChannelListConverter()

  private val __insertionAdapterOfIptvTask: EntityInsertionAdapter<IptvTask> = object : EntityInsertionAdapter<IptvTask>(__db) {
    // nullif(?, 0) stores NULL for an id of 0 so SQLite assigns the key; OR ABORT makes a
    // duplicate id fail the insert with an exception.
    override fun createQuery(): String = "INSERT OR ABORT INTO `IptvTask` (`id`,`name`,`channel_list`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: IptvTask) {
      statement.bindLong(1, entity.id.toLong())
      TaskDao_Impl.bindText(statement, 2, entity.name)
      TaskDao_Impl.bindText(statement, 3, __channelListConverter.fromChannelList(entity.channel_list))
    }
  }

  private val __preparedStmtOfDelete: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM IptvTask"
  }

  override fun insert(task: IptvTask) {
    // Throws if the calling thread is inside a suspending transaction, since this call blocks.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfIptvTask.insert(task)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun delete() {
    __db.assertNotSuspendingTransaction()
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back even when the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDelete.release(_stmt)
    }
  }

  override fun getAll(): List<IptvTask> = query(RoomSQLiteQuery.acquire("SELECT * FROM IptvTask", 0))

  override fun getSingleRecord(name: String?): IptvTask? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM IptvTask WHERE name = ? LIMIT 1", 1)
    // A null name binds NULL, and in SQL name = NULL matches no row, so the result is null.
    if (name == null) _statement.bindNull(1) else _statement.bindString(1, name)
    return query(_statement).firstOrNull()
  }

  private fun query(_statement: RoomSQLiteQuery): List<IptvTask> {
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _result = ArrayList<IptvTask>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item = IptvTask()
        // getColumnIndexOrThrow throws if the result lacks the column.
        _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"))
        _item.name = TaskDao_Impl.text(_cursor, "name")
        _item.channel_list = __channelListConverter.toChannelList(TaskDao_Impl.text(_cursor, "channel_list"))
        _result.add(_item)
      }
      return _result
    } finally {
      // Both the cursor and the statement are freed on every exit, including a failed row read.
      _cursor.close()
      _statement.release()
    }
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}

/*
 * Carries out TaskDao's calls on a RoomDatabase. Writes go through one insertion adapter and one
 * deletion adapter, each inside its own transaction. Both reads share query(), which turns cursor
 * rows into Task objects. Every method first asserts that it is not inside a suspending
 * transaction. Cursor and statement are freed in query()'s finally block, so an exception while
 * mapping still releases them.
 */
package com.beldenix.tv_remote.RoomDb

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement

class TaskDao_Impl(private val __db: RoomDatabase) : TaskDao {
  private val __insertionAdapterOfTask: EntityInsertionAdapter<Task> = object : EntityInsertionAdapter<Task>(__db) {
    // nullif(?, 0) turns id 0 into NULL so SQLite assigns the key; OR ABORT makes an insert with
    // an existing nonzero id throw.
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `Task` (`id`,`name`,`display_name`,`remote_type`,`remote_icon`,`icon_color`) VALUES (nullif(?, 0),?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Task) {
      statement.bindLong(1, entity.id.toLong())
      bindText(statement, 2, entity.name)
      bindText(statement, 3, entity.display_name)
      bindText(statement, 4, entity.remote_type)
      statement.bindLong(5, entity.remote_icon.toLong())
      bindText(statement, 6, entity.icon_color)
    }
  }

  private val __deletionAdapterOfTask: EntityDeletionOrUpdateAdapter<Task> = object : EntityDeletionOrUpdateAdapter<Task>(__db) {
    // Only id is matched, so a Task never read back from the table (id 0) deletes nothing.
    override fun createQuery(): String = "DELETE FROM `Task` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Task) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  override fun insert(task: Task) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfTask.insert(task)
      // The transaction is marked successful only after the adapter returns; if it throws,
      // endTransaction in finally rolls the write back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun delete(task: Task) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deletionAdapterOfTask.handle(task)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun getAll(): List<Task> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM task", 0)
    return query(_statement)
  }

  override fun getSingleRecord(name: String?): Task? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM task WHERE name = ? LIMIT 1", 1)
    // A null name binds SQL NULL, and name = NULL matches no row, so the result is then null.
    if (name == null) _statement.bindNull(1) else _statement.bindString(1, name)
    return query(_statement).firstOrNull()
  }

  private fun query(_statement: RoomSQLiteQuery): List<Task> {
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      val _result = ArrayList<Task>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item = Task()
        // getColumnIndexOrThrow throws if the result lacks a column, rather than reading a wrong
        // index.
        _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"))
        _item.name = text(_cursor, "name")
        _item.display_name = text(_cursor, "display_name")
        _item.remote_type = text(_cursor, "remote_type")
        _item.remote_icon = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "remote_icon"))
        _item.icon_color = text(_cursor, "icon_color")
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      // Releasing returns the statement acquired in getAll or getSingleRecord to Room's pool.
      _statement.release()
    }
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()

    internal fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
      if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    internal fun text(cursor: Cursor, column: String): String? {
      val _index: Int = CursorUtil.getColumnIndexOrThrow(cursor, column)
      return if (cursor.isNull(_index)) null else cursor.getString(_index)
    }
  }
}

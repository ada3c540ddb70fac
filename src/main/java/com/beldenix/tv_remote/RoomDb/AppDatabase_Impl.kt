/*
 * Backs the app's Room database: it creates the SQLite open helper, defines the table schema, and
 * hands out the three DAOs. `createOpenHelper` wraps an anonymous `RoomOpenHelper.Delegate` for
 * schema version 3. Room drives that delegate to create, drop, check or open the tables, and
 * `onOpen` then stores the live connection in `mDatabase` and starts invalidation tracking. Each
 * DAO is built lazily on its first accessor call and kept for the database's lifetime.
 * `clearAllTables` empties all three tables in one transaction and then compacts the file.
 */
package com.beldenix.tv_remote.RoomDb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.beldenix.tv_remote.roku.media.romote.new_flow.DbDeviceDao
import com.beldenix.tv_remote.roku.media.romote.new_flow.DbDeviceDao_Impl

@Suppress("UNCHECKED_CAST")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin `lazy` defaults to synchronized, so concurrent first calls to `taskDao()` still
   * construct a single `TaskDao_Impl`.
   */
  private val _taskDao: kotlin.Lazy<TaskDao> = lazy {
    TaskDao_Impl(this)
  }

  private val _iptvTaskDao: kotlin.Lazy<IptvTaskDao> = lazy {
    IptvTaskDao_Impl(this)
  }

  private val _dbDeviceDao: kotlin.Lazy<DbDeviceDao> = lazy {
    DbDeviceDao_Impl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      // `IF NOT EXISTS` makes a repeated run leave existing tables and their rows untouched.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `display_name` TEXT, `remote_type` TEXT, `remote_icon` INTEGER NOT NULL, `icon_color` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `IptvTask` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `channel_list` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `DbDeviceDataModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_manufacturer` TEXT, `device_model_or_name` TEXT, `device_name` TEXT, `ip_address` TEXT, `tv_type` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // `INSERT OR REPLACE` on the fixed key 42 keeps exactly one row, holding the same identity
        // hash that is passed to `RoomOpenHelper` below; `RoomOpenHelper` uses that stored hash to
        // detect a schema change when the database is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1bf8f1af6c0077aa4c149ce70e16dd1f')")
      }

      // Drops only the three entity tables; `room_master_table` is left in place, and each
      // registered callback is then told about the destructive migration.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Task`")
        db.execSQL("DROP TABLE IF EXISTS `IptvTask`")
        db.execSQL("DROP TABLE IF EXISTS `DbDeviceDataModel`")
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored before `internalInitInvalidationTracker`, so the tracker and
        // the callbacks see an open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes FTS sync triggers before migrations run, so the migrations work on the bare
        // tables.
        DBUtil.dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // For each table, an expected `TableInfo` is built and compared with `TableInfo.read` from
      // the live file, and the first mismatch returns false with a message listing both the
      // expected and the found schema.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsTask: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        // The third argument is the not-null flag: it is true only for `id` and `remote_icon`,
        // which matches the `NOT NULL` columns in `createAllTables`.
        _columnsTask.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("name", TableInfo.Column("name", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("display_name", TableInfo.Column("display_name", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("remote_type", TableInfo.Column("remote_type", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("remote_icon", TableInfo.Column("remote_icon", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("icon_color", TableInfo.Column("icon_color", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign-key and index sets mean the live table must have neither for the
        // comparison to pass.
        val _foreignKeysTask: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTask: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTask: TableInfo = TableInfo("Task", _columnsTask, _foreignKeysTask, _indicesTask)
        val _existingTask: TableInfo = TableInfo.read(db, "Task")
        if (!_infoTask.equals(_existingTask)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Task(com.beldenix.tv_remote.RoomDb.Task).
              | Expected:
              |""".trimMargin() + _infoTask + """
              |
              | Found:
              |""".trimMargin() + _existingTask)
        }
        val _columnsIptvTask: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsIptvTask.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIptvTask.put("name", TableInfo.Column("name", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIptvTask.put("channel_list", TableInfo.Column("channel_list", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIptvTask: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesIptvTask: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoIptvTask: TableInfo = TableInfo("IptvTask", _columnsIptvTask, _foreignKeysIptvTask, _indicesIptvTask)
        val _existingIptvTask: TableInfo = TableInfo.read(db, "IptvTask")
        if (!_infoIptvTask.equals(_existingIptvTask)) {
          return RoomOpenHelper.ValidationResult(false, """
              |IptvTask(com.beldenix.tv_remote.RoomDb.IptvTask).
              | Expected:
              |""".trimMargin() + _infoIptvTask + """
              |
              | Found:
              |""".trimMargin() + _existingIptvTask)
        }
        // Reached only when every table compared above matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "1bf8f1af6c0077aa4c149ce70e16dd1f", "daf9adbbcb7b9ef580d0dc4c33a0a1bf")
    // The file name comes from `config.name`; with `SupportSQLiteOpenHelper`, a null name gives an
    // in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * The tracker watches only the table names listed here; the empty maps mean there are no shadow
   * tables or views.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0),
      HashMap<String, Set<String>>(0), "Task", "IptvTask")

  override fun clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All deletes share one transaction: either all tables are emptied or none is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Task`")
      _db.execSQL("DELETE FROM `IptvTask`")
      _db.execSQL("DELETE FROM `DbDeviceDataModel`")
      super.setTransactionSuccessful()
    } finally {
      // `endTransaction` commits only if `setTransactionSuccessful` was reached; otherwise every
      // delete is rolled back.
      super.endTransaction()
      // The WAL checkpoint flushes the deletes into the main file, and `VACUUM` runs only outside
      // a transaction, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * An empty list means that no automatic migrations are registered.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = listOf()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Keyed by DAO interface, so Room can check that each DAO's required type converters were
    // supplied.
    _typeConvertersMap.put(TaskDao::class.java, TaskDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(IptvTaskDao::class.java, IptvTaskDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Each accessor returns the same cached instance on every call after the first.
   */
  override fun taskDao(): TaskDao = _taskDao.value

  override fun iptvTaskDao(): IptvTaskDao = _iptvTaskDao.value

  override fun dbDeviceDao(): DbDeviceDao = _dbDeviceDao.value
}

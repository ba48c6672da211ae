/*
 * Implements IxtetraDatabase for Room over six tables: users, friend_requests, bumps,
 * notifications, sync_queue and analytics_events. createOpenDelegate supplies the SQL that creates
 * and drops those tables, plus the check that tables already on disk still match the expected
 * columns. createInvalidationTracker and clearAllTables name the same six tables. Each DAO
 * accessor returns one DAO instance built lazily against this database. The CREATE statements, the
 * column maps in onValidateSchema and the table lists must change together, or an existing
 * database fails validation when opened.
 */
package com.ixtetra.core.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.ixtetra.core.data.dao.UserDao
import com.ixtetra.core.data.dao.UserDao_Impl
import com.ixtetra.core.data.dao.FriendRequestDao
import com.ixtetra.core.data.dao.FriendRequestDao_Impl
import com.ixtetra.core.data.dao.BumpDao
import com.ixtetra.core.data.dao.BumpDao_Impl
import com.ixtetra.core.data.dao.NotificationDao
import com.ixtetra.core.data.dao.NotificationDao_Impl
import com.ixtetra.core.data.dao.SyncQueueDao
import com.ixtetra.core.data.dao.SyncQueueDao_Impl
import com.ixtetra.core.data.dao.AnalyticsEventDao
import com.ixtetra.core.data.dao.AnalyticsEventDao_Impl

import kotlin.reflect.KClass

/**
 * Room finds this class by name (IxtetraDatabase + "_Impl") when the builder builds the database.
 * The schema is the one the entity classes in core/model describe; each DAO is created once, on
 * first use.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class IxtetraDatabase_Impl : IxtetraDatabase() {
  /**
   * lazy uses the default synchronized mode, so concurrent first calls to userDao() still build
   * only one UserDao_Impl; the same holds for every DAO field below.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _friendRequestDao: Lazy<FriendRequestDao> = lazy {
    FriendRequestDao_Impl(this)
  }

  private val _bumpDao: Lazy<BumpDao> = lazy {
    BumpDao_Impl(this)
  }

  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  private val _syncQueueDao: Lazy<SyncQueueDao> = lazy {
    SyncQueueDao_Impl(this)
  }

  private val _analyticsEventDao: Lazy<AnalyticsEventDao> = lazy {
    AnalyticsEventDao_Impl(this)
  }

  /**
   * Builds the delegate Room uses to create, drop, open, migrate and validate these tables.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 1 is the schema version. The hash given here must equal the one createAllTables writes
    // into room_master_table, and Room compares the stored value with this one when opening an
    // existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "f90a49a0b05a2f0f941482fa19a8b9b2", "f90a49a0b05a2f0f941482fa19a8b9b2") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS turns each statement into a no-op for a table already present. users is
        // keyed by a TEXT id, and email, displayName and photoUrl are the only columns that may
        // hold NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `email` TEXT, `displayName` TEXT, `photoUrl` TEXT, `createdAt` INTEGER NOT NULL, `lastActiveAt` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT makes SQLite hand out ids above any used before, so the id of a deleted
        // request is never given to a new one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `friend_requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromUserId` TEXT NOT NULL, `toUserId` TEXT NOT NULL, `status` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        // bumps is keyed by a TEXT id the caller supplies. latitude and longitude are nullable
        // REAL columns, so a bump can be stored without coordinates.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bumps` (`id` TEXT NOT NULL, `userAId` TEXT NOT NULL, `userBId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `location` TEXT, `synced` INTEGER NOT NULL, `deviceModel` TEXT, `appVersion` TEXT, `method` TEXT, PRIMARY KEY(`id`))")
        // Unlike the other tables, notifications uses snake_case column names (user_id, is_read,
        // action_url, action_type); the column map in onValidateSchema must use exactly these
        // names.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `action_url` TEXT, `action_type` TEXT)")
        // retryCount, maxRetries and isProcessed are NOT NULL integers; entityData and
        // errorMessage are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operation` TEXT NOT NULL, `entityType` TEXT NOT NULL, `entityId` TEXT NOT NULL, `entityData` TEXT, `queuedAt` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `maxRetries` INTEGER NOT NULL, `isProcessed` INTEGER NOT NULL, `errorMessage` TEXT, `userId` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytics_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT NOT NULL, `parameters` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        // Holds a single row: the fixed id is the primary key, so INSERT OR REPLACE overwrites
        // that row instead of adding a second one each time this runs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f90a49a0b05a2f0f941482fa19a8b9b2')")
      }

      // Drops the six data tables but leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `users`")
        connection.execSQL("DROP TABLE IF EXISTS `friend_requests`")
        connection.execSQL("DROP TABLE IF EXISTS `bumps`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_queue`")
        connection.execSQL("DROP TABLE IF EXISTS `analytics_events`")
      }

      // No extra statements run after the tables are created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on this connection so the tracker from createInvalidationTracker
      // can notify observers of writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Before any migration step, dropFtsSyncTriggers is run on the connection.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No extra statements run after a migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      /**
       * Each table must match its entity column by column (name, type, NOT NULL, primary key);
       * the first mismatch is reported with what was expected and what was found.
       */
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Expected layout of users. Each Column gives the name, SQL type, NOT NULL flag,
        // primary-key position (1 for the sole key column, 0 otherwise), default value (none) and
        // where the column definition came from.
        val _columnsUsers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is TEXT, NOT NULL and the first and only primary-key column, so a users table on disk
        // keyed by an INTEGER id would fail the comparison below.
        _columnsUsers.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // false matches the nullable email in createAllTables; a file where email is NOT NULL
        // fails validation.
        _columnsUsers.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("displayName", TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("lastActiveAt", TableInfo.Column("lastActiveAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty, so the expected table has no foreign keys and no indices.
        val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUsers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        // read inspects the users table as it actually exists in the opened file.
        val _existingUsers: TableInfo = read(connection, "users")
        // The method returns at the first table that differs, so later tables are not checked.
        // Example: if createdAt were stored without NOT NULL, the result is false and the message
        // names users and the User model, then lists the expected and found TableInfo.
        if (!_infoUsers.equals(_existingUsers)) {
          // trimMargin strips each line up to its | marker, so the message reads as the table and
          // model class, Expected: with the expected TableInfo, a blank line, then Found: with
          // what is on disk.
          return RoomOpenDelegate.ValidationResult(false, """users(com.ixtetra.core.model.User).
              | Expected:
              |""".trimMargin() + _infoUsers + """
              |
              | Found:
              |""".trimMargin() + _existingUsers)
        }
        // friend_requests: id is the INTEGER primary key, and the other four columns are all NOT
        // NULL.
        val _columnsFriendRequests: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFriendRequests.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendRequests.put("fromUserId", TableInfo.Column("fromUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendRequests.put("toUserId", TableInfo.Column("toUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendRequests.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendRequests.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFriendRequests: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFriendRequests: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFriendRequests: TableInfo = TableInfo("friend_requests", _columnsFriendRequests, _foreignKeysFriendRequests, _indicesFriendRequests)
        val _existingFriendRequests: TableInfo = read(connection, "friend_requests")
        if (!_infoFriendRequests.equals(_existingFriendRequests)) {
          return RoomOpenDelegate.ValidationResult(false, """friend_requests(com.ixtetra.core.model.FriendRequest).
              | Expected:
              |""".trimMargin() + _infoFriendRequests + """
              |
              | Found:
              |""".trimMargin() + _existingFriendRequests)
        }
        // bumps follows the same pattern; six of its eleven columns are nullable.
        val _columnsBumps: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBumps.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBumps.put("userAId", TableInfo.Column("userAId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBumps.put("userBId", TableInfo.Column("userBId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBumps.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // A NULL latitude passes validation, matching the REAL column without NOT NULL in the
        // CREATE statement.
        _columnsBumps.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBumps.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBumps.put("location", TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBumps.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBumps.put("deviceModel", TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBumps.put("appVersion", TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBumps.put("method", TableInfo.Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBumps: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBumps: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBumps: TableInfo = TableInfo("bumps", _columnsBumps, _foreignKeysBumps, _indicesBumps)
        val _existingBumps: TableInfo = read(connection, "bumps")
        if (!_infoBumps.equals(_existingBumps)) {
          return RoomOpenDelegate.ValidationResult(false, """bumps(com.ixtetra.core.model.Bump).
              | Expected:
              |""".trimMargin() + _infoBumps + """
              |
              | Found:
              |""".trimMargin() + _existingBumps)
        }
        // The keys here must be the snake_case names from the CREATE statement, because this map
        // is compared with the column names read from disk.
        val _columnsNotifications: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotifications.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("action_url", TableInfo.Column("action_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("action_type", TableInfo.Column("action_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotifications: TableInfo = TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications: TableInfo = read(connection, "notifications")
        if (!_infoNotifications.equals(_existingNotifications)) {
          return RoomOpenDelegate.ValidationResult(false, """notifications(com.ixtetra.core.model.Notification).
              | Expected:
              |""".trimMargin() + _infoNotifications + """
              |
              | Found:
              |""".trimMargin() + _existingNotifications)
        }
        // sync_queue has eleven columns, and only entityData and errorMessage may be NULL.
        val _columnsSyncQueue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("entityType", TableInfo.Column("entityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("entityId", TableInfo.Column("entityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("entityData", TableInfo.Column("entityData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("queuedAt", TableInfo.Column("queuedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("maxRetries", TableInfo.Column("maxRetries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("isProcessed", TableInfo.Column("isProcessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("errorMessage", TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncQueue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncQueue: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSyncQueue: TableInfo = TableInfo("sync_queue", _columnsSyncQueue, _foreignKeysSyncQueue, _indicesSyncQueue)
        val _existingSyncQueue: TableInfo = read(connection, "sync_queue")
        if (!_infoSyncQueue.equals(_existingSyncQueue)) {
          return RoomOpenDelegate.ValidationResult(false, """sync_queue(com.ixtetra.core.model.SyncQueue).
              | Expected:
              |""".trimMargin() + _infoSyncQueue + """
              |
              | Found:
              |""".trimMargin() + _existingSyncQueue)
        }
        // analytics_events is the last table checked; parameters is a NOT NULL TEXT column.
        val _columnsAnalyticsEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAnalyticsEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvents.put("eventName", TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvents.put("parameters", TableInfo.Column("parameters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvents.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAnalyticsEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnalyticsEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnalyticsEvents: TableInfo = TableInfo("analytics_events", _columnsAnalyticsEvents, _foreignKeysAnalyticsEvents, _indicesAnalyticsEvents)
        val _existingAnalyticsEvents: TableInfo = read(connection, "analytics_events")
        if (!_infoAnalyticsEvents.equals(_existingAnalyticsEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """analytics_events(com.ixtetra.core.model.AnalyticsEvent).
              | Expected:
              |""".trimMargin() + _infoAnalyticsEvents + """
              |
              | Found:
              |""".trimMargin() + _existingAnalyticsEvents)
        }
        // Reached only when all six tables match their expected layout.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Passing empty maps gives the tracker no shadow tables and no views to watch.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Observers are notified only about writes to these six tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "friend_requests", "bumps", "notifications", "sync_queue", "analytics_events")
  }

  public override fun clearAllTables() {
    // Deletes the rows of the same six tables; a table added to the schema has to be listed here
    // too, or it keeps its rows.
    super.performClear(false, "users", "friend_requests", "bumps", "notifications", "sync_queue", "analytics_events")
  }

  /**
   * Maps each DAO interface to the list its implementation returns from getRequiredConverters.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FriendRequestDao::class, FriendRequestDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BumpDao::class, BumpDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncQueueDao::class, SyncQueueDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AnalyticsEventDao::class, AnalyticsEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty: no auto-migration spec is declared, and createAutoMigrations below likewise returns no
   * migrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The first call builds the DAO with this database, and later calls return that same instance;
   * the accessors below behave the same way.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun friendRequestDao(): FriendRequestDao = _friendRequestDao.value

  public override fun bumpDao(): BumpDao = _bumpDao.value

  public override fun notificationDao(): NotificationDao = _notificationDao.value

  public override fun syncQueueDao(): SyncQueueDao = _syncQueueDao.value

  public override fun analyticsEventDao(): AnalyticsEventDao = _analyticsEventDao.value
}

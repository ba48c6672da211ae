/*
 * Implements NotificationDao over a Room database, moving Notification objects to and from rows of
 * the `notifications` table. Writes go either through three entity adapters built once in init
 * (insert-or-replace, delete by id, update by id) or through single prepared statements. All
 * writes run inside performSuspending with a writable connection. Reads prepare a SELECT, bind
 * parameters by position, resolve column indexes by name and rebuild each Notification field by
 * field. Both enums are stored as their constant names in text columns, and is_read passes through
 * BooleanConverters. Each statement prepared here is closed in a finally block, even when binding
 * or reading throws.
 */
package com.ixtetra.core.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.ixtetra.core.data.converters.BooleanConverters
import com.ixtetra.core.model.Notification
import com.ixtetra.core.model.NotificationAction
import com.ixtetra.core.model.NotificationType

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Holds the database and the three write adapters. The constructor parameter shares the name of
 * the private field, so init must assign it through this before any method runs.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao {
  /**
   * Every method hands this database to performSuspending or createFlow, which supply the
   * connection each statement is prepared on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert call. Its bind order must match the column list
   * in its query.
   */
  private val __insertAdapterOfNotification: EntityInsertAdapter<Notification>

  /**
   * Shared by the insert and update binds and by every read path. Writes bind fromBoolean's result
   * as a Long, and reads pass the column's Long, narrowed to Int, to toBoolean. The unread-count
   * and mark-as-read queries compare or write 0 and 1 directly, so they rely on the converter
   * storing the same values.
   */
  private val __booleanConverters: BooleanConverters = BooleanConverters()

  private val __deleteAdapterOfNotification: EntityDeleteOrUpdateAdapter<Notification>

  private val __updateAdapterOfNotification: EntityDeleteOrUpdateAdapter<Notification>
  /**
   * Assigns the database field first, then the three adapters. Each adapter defines only its SQL
   * and a binder, and all three reuse the two enum-to-text helpers at the bottom of the class.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfNotification = object : EntityInsertAdapter<Notification>() {
      // nullif(?, 0) turns an id of 0 into NULL, so an entity that has not been saved yet is not
      // stored under id 0. For an integer primary key column, SQLite then assigns a fresh rowid.
      // OR REPLACE makes a non-zero id that already exists overwrite that row instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `notifications` (`id`,`user_id`,`type`,`title`,`message`,`timestamp`,`is_read`,`action_url`,`action_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Placeholder numbers 1 to 9 follow the column order in the query above. Adding or
      // reordering a column means renumbering every bind after it.
      protected override fun bind(statement: SQLiteStatement, entity: Notification) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.userId)
        statement.bindText(3, __NotificationType_enumToString(entity.type))
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.message)
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, __booleanConverters.fromBoolean(entity.isRead).toLong())
        // Copied to a local so the null check and the bind see the same value. A null URL must be
        // bound with bindNull, since bindText takes a non-null String.
        val _tmpActionUrl: String? = entity.actionUrl
        if (_tmpActionUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpActionUrl)
        }
        // A null action type is stored as SQL NULL. Otherwise the enum is bound as its constant
        // name, for example OPEN_APP as the text "OPEN_APP".
        val _tmpActionType: NotificationAction? = entity.actionType
        if (_tmpActionType == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, __NotificationAction_enumToString(_tmpActionType))
        }
      }
    }
    // Only the id is bound, so a Notification whose other fields differ from the stored row still
    // deletes it. An id with no matching row deletes nothing.
    this.__deleteAdapterOfNotification = object : EntityDeleteOrUpdateAdapter<Notification>() {
      protected override fun createQuery(): String = "DELETE FROM `notifications` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Notification) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfNotification = object : EntityDeleteOrUpdateAdapter<Notification>() {
      // Every column is overwritten, including id, with the WHERE clause keyed on the same id. For
      // example, an entity with id 7 binds 7 at positions 1 and 10, so the key does not change. OR
      // ABORT undoes only this statement if it violates a constraint. An id with no matching row
      // updates nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `notifications` SET `id` = ?,`user_id` = ?,`type` = ?,`title` = ?,`message` = ?,`timestamp` = ?,`is_read` = ?,`action_url` = ?,`action_type` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Notification) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.userId)
        statement.bindText(3, __NotificationType_enumToString(entity.type))
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.message)
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, __booleanConverters.fromBoolean(entity.isRead).toLong())
        val _tmpActionUrl: String? = entity.actionUrl
        if (_tmpActionUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpActionUrl)
        }
        val _tmpActionType: NotificationAction? = entity.actionType
        if (_tmpActionType == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, __NotificationAction_enumToString(_tmpActionType))
        }
        // Position 10 is the WHERE parameter. It must stay the same id as position 1, or the row
        // would be moved to a new key.
        statement.bindLong(10, entity.id)
      }
    }
  }

  /**
   * The boolean flags request a writable connection inside a transaction. The row id assigned by
   * the database is not returned to the caller.
   */
  public override suspend fun insert(notification: Notification): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotification.insert(_connection, notification)
  }

  /**
   * Removes the row whose id equals notification.id. Other fields of the argument are ignored.
   */
  public override suspend fun delete(notification: Notification): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNotification.handle(_connection, notification)
  }

  /**
   * Runs the UPDATE OR ABORT adapter, so a constraint failure surfaces as an exception from this
   * suspend call.
   */
  public override suspend fun update(notification: Notification): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNotification.handle(_connection, notification)
  }

  /**
   * Returns the row with this id, or null when no row matches. The read runs on a read-only
   * connection without a transaction.
   */
  public override suspend fun getById(id: Long): Notification? {
    val _sql: String = "SELECT * FROM notifications WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
        // SELECT * leaves column positions to the table definition, so each index is looked up by
        // name. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
        val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "action_url")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "action_type")
        val _result: Notification?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpType: NotificationType
          // Throws IllegalArgumentException if the stored text is not one of the three known type
          // names. The whole call then fails rather than skipping that row.
          _tmpType = __NotificationType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmp: Int
          // The integer column is read as a Long and narrowed to Int, which is the type toBoolean
          // takes.
          _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
          val _tmpIsRead: Boolean
          _tmpIsRead = __booleanConverters.toBoolean(_tmp)
          val _tmpActionUrl: String?
          if (_stmt.isNull(_columnIndexOfActionUrl)) {
            _tmpActionUrl = null
          } else {
            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
          }
          val _tmpActionType: NotificationAction?
          if (_stmt.isNull(_columnIndexOfActionType)) {
            _tmpActionType = null
          } else {
            _tmpActionType = __NotificationAction_stringToEnum(_stmt.getText(_columnIndexOfActionType))
          }
          _result = Notification(_tmpId,_tmpUserId,_tmpType,_tmpTitle,_tmpMessage,_tmpTimestamp,_tmpIsRead,_tmpActionUrl,_tmpActionType)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all of the user's notifications, newest timestamp first. When the user has no rows,
   * the result is an empty list, not null.
   */
  public override suspend fun getAllForUser(userId: String): List<Notification> {
    val _sql: String = "SELECT * FROM notifications WHERE user_id = ? ORDER BY timestamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
        val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "action_url")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "action_type")
        val _result: MutableList<Notification> = mutableListOf()
        // Each step moves to the next row and returns false after the last one. The list keeps the
        // query's descending timestamp order.
        while (_stmt.step()) {
          val _item: Notification
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpType: NotificationType
          _tmpType = __NotificationType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
          val _tmpIsRead: Boolean
          _tmpIsRead = __booleanConverters.toBoolean(_tmp)
          val _tmpActionUrl: String?
          if (_stmt.isNull(_columnIndexOfActionUrl)) {
            _tmpActionUrl = null
          } else {
            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
          }
          val _tmpActionType: NotificationAction?
          if (_stmt.isNull(_columnIndexOfActionType)) {
            _tmpActionType = null
          } else {
            _tmpActionType = __NotificationAction_stringToEnum(_stmt.getText(_columnIndexOfActionType))
          }
          _item = Notification(_tmpId,_tmpUserId,_tmpType,_tmpTitle,_tmpMessage,_tmpTimestamp,_tmpIsRead,_tmpActionUrl,_tmpActionType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not a suspend function: the query runs when the Flow is collected. createFlow re-runs it
   * whenever the `notifications` table is invalidated, emitting a fresh list each time. The false
   * flag means no transaction is opened around the query.
   */
  public override fun observeAllForUser(userId: String): Flow<List<Notification>> {
    val _sql: String = "SELECT * FROM notifications WHERE user_id = ? ORDER BY timestamp DESC"
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Binding happens inside the block, so each re-run of the query binds the same userId
        // again.
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
        val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "action_url")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "action_type")
        val _result: MutableList<Notification> = mutableListOf()
        while (_stmt.step()) {
          val _item: Notification
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpType: NotificationType
          _tmpType = __NotificationType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
          val _tmpIsRead: Boolean
          _tmpIsRead = __booleanConverters.toBoolean(_tmp)
          val _tmpActionUrl: String?
          if (_stmt.isNull(_columnIndexOfActionUrl)) {
            _tmpActionUrl = null
          } else {
            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
          }
          val _tmpActionType: NotificationAction?
          if (_stmt.isNull(_columnIndexOfActionType)) {
            _tmpActionType = null
          } else {
            _tmpActionType = __NotificationAction_stringToEnum(_stmt.getText(_columnIndexOfActionType))
          }
          _item = Notification(_tmpId,_tmpUserId,_tmpType,_tmpTitle,_tmpMessage,_tmpTimestamp,_tmpIsRead,_tmpActionUrl,_tmpActionType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the user's rows whose is_read equals 0. COUNT(*) always yields one row, so the fallback
   * of 0 applies only if step somehow returns false.
   */
  public override suspend fun getUnreadCount(userId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM notifications WHERE user_id = ? AND is_read = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Index 0 is the single COUNT column. The Long is narrowed to Int, so a count above
          // Int.MAX_VALUE would wrap.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same count as getUnreadCount, but as a Flow that emits again whenever the `notifications`
   * table changes, for example after markAsRead or insert.
   */
  public override fun observeUnreadCount(userId: String): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM notifications WHERE user_id = ? AND is_read = 0"
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * type is raw text compared with the stored enum names. Passing "BUMP" matches rows saved as
   * NotificationType.BUMP, while "bump" matches none under SQLite's default case-sensitive
   * comparison, giving an empty list.
   */
  public override suspend fun getNotificationsByType(userId: String, type: String): List<Notification> {
    val _sql: String = "SELECT * FROM notifications WHERE user_id = ? AND type = ? ORDER BY timestamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, userId)
        // The second placeholder, for the type, is numbered 2, following the order of the ? marks
        // in the query.
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
        val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "action_url")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "action_type")
        val _result: MutableList<Notification> = mutableListOf()
        while (_stmt.step()) {
          val _item: Notification
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpType: NotificationType
          _tmpType = __NotificationType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
          val _tmpIsRead: Boolean
          _tmpIsRead = __booleanConverters.toBoolean(_tmp)
          val _tmpActionUrl: String?
          if (_stmt.isNull(_columnIndexOfActionUrl)) {
            _tmpActionUrl = null
          } else {
            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
          }
          val _tmpActionType: NotificationAction?
          if (_stmt.isNull(_columnIndexOfActionType)) {
            _tmpActionType = null
          } else {
            _tmpActionType = __NotificationAction_stringToEnum(_stmt.getText(_columnIndexOfActionType))
          }
          _item = Notification(_tmpId,_tmpUserId,_tmpType,_tmpTitle,_tmpMessage,_tmpTimestamp,_tmpIsRead,_tmpActionUrl,_tmpActionType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A single step executes the DELETE. An id with no matching row completes without error and
   * without reporting how many rows were removed.
   */
  public override suspend fun deleteById(id: Long) {
    val _sql: String = "DELETE FROM notifications WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes 1 into is_read directly instead of going through BooleanConverters. It affects at most
   * the row with this id.
   */
  public override suspend fun markAsRead(id: Long) {
    val _sql: String = "UPDATE notifications SET is_read = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks every row of this user as read in one statement, including rows already marked. An
   * unknown userId changes nothing.
   */
  public override suspend fun markAllAsRead(userId: String) {
    val _sql: String = "UPDATE notifications SET is_read = 1 WHERE user_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when has no else branch, so adding a NotificationType constant fails to compile until a
   * mapping is added here. The text written must match the strings in
   * __NotificationType_stringToEnum.
   */
  private fun __NotificationType_enumToString(_value: NotificationType): String = when (_value) {
    NotificationType.FRIEND_REQUEST -> "FRIEND_REQUEST"
    NotificationType.BUMP -> "BUMP"
    NotificationType.GENERAL -> "GENERAL"
  }

  /**
   * Maps each action to its constant name for the action_type column. Only called for non-null
   * values; null is bound separately as NULL.
   */
  private fun __NotificationAction_enumToString(_value: NotificationAction): String = when (_value) {
    NotificationAction.OPEN_FRIEND_REQUEST -> "OPEN_FRIEND_REQUEST"
    NotificationAction.OPEN_BUMP_HISTORY -> "OPEN_BUMP_HISTORY"
    NotificationAction.OPEN_APP -> "OPEN_APP"
  }

  /**
   * The inverse of __NotificationType_enumToString. Any other text, including different case or a
   * removed constant's name still in the table, throws IllegalArgumentException. The exception
   * escapes from the read method, or from the Flow, that hit that row.
   */
  private fun __NotificationType_stringToEnum(_value: String): NotificationType = when (_value) {
    "BUMP" -> NotificationType.BUMP
    "GENERAL" -> NotificationType.GENERAL
    "FRIEND_REQUEST" -> NotificationType.FRIEND_REQUEST
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_value}")
  }

  /**
   * The inverse of __NotificationAction_enumToString. It is only reached when action_type is not
   * NULL, so NULL never reaches the throwing branch.
   */
  private fun __NotificationAction_stringToEnum(_value: String): NotificationAction = when (_value) {
    "OPEN_FRIEND_REQUEST" -> NotificationAction.OPEN_FRIEND_REQUEST
    "OPEN_APP" -> NotificationAction.OPEN_APP
    "OPEN_BUMP_HISTORY" -> NotificationAction.OPEN_BUMP_HISTORY
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_value}")
  }

  /**
   * Returns an empty list because BooleanConverters is created by this class itself in its own
   * field, so no converter instance has to be supplied from outside.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

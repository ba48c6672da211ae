/*
 * Implements UserDao on Room's SQLite connection API. Each method prepares its own statement,
 * binds arguments by position, steps it and closes it in a finally block. Reads go through
 * performSuspending on a read-only connection and writes inside a write transaction. getAllUsers
 * becomes a Flow that re-queries whenever the users table changes. Rows become User objects by
 * looking up column indices by name and converting the isActive integer through the shared
 * BooleanConverters, which the insert adapter uses in the other direction.
 */
package com.ixtetra.core.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

import com.ixtetra.core.data.converters.BooleanConverters
import com.ixtetra.core.model.User

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  /**
   * Every statement runs on a connection from this database, and its invalidation tracking drives
   * the Flow returned by getAllUsers.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance serves both directions: the insert adapter turns isActive into an
   * integer, and each reader turns the integer back.
   */
  private val __booleanConverters: BooleanConverters = BooleanConverters()

  private val __insertAdapterOfUser: EntityInsertAdapter<User>
  init {
    this.__db = __db
    // Built once here and reused by every insertUser call, so the SQL and the binding logic are
    // not recreated for each insert.
    this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
      // On a uniqueness conflict SQLite deletes the existing row and inserts this one. The column
      // order here fixes the placeholder numbers bind() uses: 1 for id through 7 for isActive.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `users` (`id`,`email`,`displayName`,`photoUrl`,`createdAt`,`lastActiveAt`,`isActive`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindText(1, entity.id)
        val _tmpEmail: String? = entity.email
        // bindText takes a non-null String, so each nullable column is bound with bindNull when
        // absent; id is non-nullable and goes straight to bindText.
        if (_tmpEmail == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpEmail)
        }
        val _tmpDisplayName: String? = entity.displayName
        if (_tmpDisplayName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDisplayName)
        }
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPhotoUrl)
        }
        statement.bindLong(5, entity.createdAt)
        statement.bindLong(6, entity.lastActiveAt)
        // The converter's integer result is widened to Long because SQLite integers are bound with
        // bindLong.
        statement.bindLong(7, __booleanConverters.fromBoolean(entity.isActive).toLong())
      }
    }
  }

  /**
   * The false and true flags mean a writable connection with the insert wrapped in a transaction.
   */
  public override suspend fun insertUser(user: User): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUser.insert(_connection, user)
  }

  public override fun getAllUsers(): Flow<List<User>> {
    val _sql: String = "SELECT * FROM users"
    // The block re-runs and emits a fresh list whenever the users table is marked changed,
    // including after clearAllTables; false means each read is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even if a column lookup or a row read throws.
      try {
        // Indices are looked up by name because SELECT * returns columns in table order; a missing
        // column throws instead of reading the wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfLastActiveAt: Int = getColumnIndexOrThrow(_stmt, "lastActiveAt")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _result: MutableList<User> = mutableListOf()
        // step() returns false after the last row, so an empty table yields an empty list rather
        // than null.
        while (_stmt.step()) {
          val _item: User
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpLastActiveAt: Long
          _tmpLastActiveAt = _stmt.getLong(_columnIndexOfLastActiveAt)
          val _tmpIsActive: Boolean
          val _tmpIsActiveInt: Int
          // The column is read as Long and narrowed to Int, the type the converter accepts.
          _tmpIsActiveInt = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = __booleanConverters.toBoolean(_tmpIsActiveInt)
          // The arguments are positional, so their order must match User's constructor parameters.
          _item = User(_tmpId,_tmpEmail,_tmpDisplayName,_tmpPhotoUrl,_tmpCreatedAt,_tmpLastActiveAt,_tmpIsActive)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getUserById(id: String): User? {
    val _sql: String = "SELECT * FROM users WHERE id = ?"
    // The true and false flags mean a read-only connection with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Placeholder numbering starts at 1, so the single id argument binds at index 1.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfLastActiveAt: Int = getColumnIndexOrThrow(_stmt, "lastActiveAt")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpLastActiveAt: Long
          _tmpLastActiveAt = _stmt.getLong(_columnIndexOfLastActiveAt)
          val _tmpIsActive: Boolean
          val _tmpIsActiveInt: Int
          _tmpIsActiveInt = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = __booleanConverters.toBoolean(_tmpIsActiveInt)
          _result = User(_tmpId,_tmpEmail,_tmpDisplayName,_tmpPhotoUrl,_tmpCreatedAt,_tmpLastActiveAt,_tmpIsActive)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getUserByEmail(email: String): User? {
    // LIMIT 1 returns one row even when several users share the email; with no ORDER BY, SQLite
    // does not define which one.
    val _sql: String = "SELECT * FROM users WHERE email = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, email)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfLastActiveAt: Int = getColumnIndexOrThrow(_stmt, "lastActiveAt")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpLastActiveAt: Long
          _tmpLastActiveAt = _stmt.getLong(_columnIndexOfLastActiveAt)
          val _tmpIsActive: Boolean
          val _tmpIsActiveInt: Int
          _tmpIsActiveInt = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = __booleanConverters.toBoolean(_tmpIsActiveInt)
          _result = User(_tmpId,_tmpEmail,_tmpDisplayName,_tmpPhotoUrl,_tmpCreatedAt,_tmpLastActiveAt,_tmpIsActive)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteUser(id: String) {
    val _sql: String = "DELETE FROM users WHERE id = ?"
    // A delete with no matching id changes nothing and returns without error.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateLastActive(id: String, timestamp: Long) {
    val _sql: String = "UPDATE users SET lastActiveAt = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Index 1 is the timestamp and index 2 the id, matching the order of the ? marks in the
        // SQL.
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getUserCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM users"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields one row, so the fallback of 0 applies only if no row comes back.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 holds the count; reading it as Long and narrowing it to Int keeps only the
          // low 32 bits.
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
   * All tables are emptied on one write connection inside one transaction, so either every table
   * is cleared or, on failure, none is. Observers of any table are notified.
   */
  public override suspend fun clearAllTables(): Unit = performSuspending(__db, false, true) { _connection ->
    for (_table in __allTableNames) {
      // Table names cannot be bound as parameters, so each name is concatenated into the SQL and
      // quoted with backticks.
      _connection.execSQL("DELETE FROM `" + _table + "`")
    }
  }

  public companion object {
    /**
     * clearAllTables empties exactly these six tables in this order; a table missing from this
     * list keeps its rows.
     */
    private val __allTableNames: Array<String> = arrayOf("users", "friend_requests", "bumps", "notifications", "sync_queue", "analytics_events")

    /**
     * The list is empty because the only converter in use, BooleanConverters, is created in this
     * class rather than supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

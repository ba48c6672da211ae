/*
 * Carries out FriendRequestDao on a Room database. Three entity adapters, built once in init, bind
 * a FriendRequest's five columns for insert, update or delete. Each query method prepares its SQL,
 * binds arguments by 1-based position, steps the statement and closes it in finally. Writes run
 * through performSuspending as writable transactions, and reads run read-only without a
 * transaction. The status is stored as the constant's name through a pair of private mapping
 * functions, and the three status-changing queries write those same names as SQL literals.
 */
package com.ixtetra.core.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.model.FriendRequestStatus

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class FriendRequestDao_Impl(
  __db: RoomDatabase,
) : FriendRequestDao {
  /**
   * The database passed to the constructor; every method hands it to performSuspending to get a
   * connection.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfFriendRequest: EntityInsertAdapter<FriendRequest>

  private val __deleteAdapterOfFriendRequest: EntityDeleteOrUpdateAdapter<FriendRequest>

  private val __updateAdapterOfFriendRequest: EntityDeleteOrUpdateAdapter<FriendRequest>
  init {
    this.__db = __db
    // INSERT OR REPLACE with nullif(?, 0): an id of 0 lets SQLite choose the row id, while an
    // existing nonzero id deletes and rewrites that row, so id 7 replaces request 7.
    this.__insertAdapterOfFriendRequest = object : EntityInsertAdapter<FriendRequest>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `friend_requests` (`id`,`fromUserId`,`toUserId`,`status`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FriendRequest) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.fromUserId)
        statement.bindText(3, entity.toUserId)
        statement.bindText(4, __FriendRequestStatus_enumToString(entity.status))
        statement.bindLong(5, entity.timestamp)
      }
    }
    // Deletes by primary key only; the other fields of the passed request are ignored, and a
    // missing id deletes nothing.
    this.__deleteAdapterOfFriendRequest = object : EntityDeleteOrUpdateAdapter<FriendRequest>() {
      protected override fun createQuery(): String = "DELETE FROM `friend_requests` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FriendRequest) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfFriendRequest = object : EntityDeleteOrUpdateAdapter<FriendRequest>() {
      // The id is bound both as the new value at position 1 and in the WHERE clause at position 6,
      // so the row keeps its key while the other columns are overwritten; UPDATE OR ABORT throws
      // on a constraint violation.
      protected override fun createQuery(): String = "UPDATE OR ABORT `friend_requests` SET `id` = ?,`fromUserId` = ?,`toUserId` = ?,`status` = ?,`timestamp` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FriendRequest) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.fromUserId)
        statement.bindText(3, entity.toUserId)
        statement.bindText(4, __FriendRequestStatus_enumToString(entity.status))
        statement.bindLong(5, entity.timestamp)
        statement.bindLong(6, entity.id)
      }
    }
  }

  /**
   * The arguments false, true ask for a writable connection inside a transaction.
   */
  public override suspend fun insert(request: FriendRequest): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFriendRequest.insert(_connection, request)
  }

  public override suspend fun delete(request: FriendRequest): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfFriendRequest.handle(_connection, request)
  }

  /**
   * The row count from handle is dropped, so updating an absent request returns normally and
   * changes nothing.
   */
  public override suspend fun update(request: FriendRequest): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfFriendRequest.handle(_connection, request)
  }

  public override suspend fun getById(id: Long): FriendRequest? {
    val _sql: String = "SELECT * FROM friend_requests WHERE id = ?"
    // The arguments true, false ask for a read-only connection with no transaction around the
    // single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
        // Column positions are looked up by name because the query uses SELECT *; a missing column
        // throws rather than reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFromUserId: Int = getColumnIndexOrThrow(_stmt, "fromUserId")
        val _columnIndexOfToUserId: Int = getColumnIndexOrThrow(_stmt, "toUserId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: FriendRequest?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFromUserId: String
          _tmpFromUserId = _stmt.getText(_columnIndexOfFromUserId)
          val _tmpToUserId: String
          _tmpToUserId = _stmt.getText(_columnIndexOfToUserId)
          val _tmpStatus: FriendRequestStatus
          // Stored text outside the four names, such as lowercase accepted, throws
          // IllegalArgumentException and fails the whole read.
          _tmpStatus = __FriendRequestStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = FriendRequest(_tmpId,_tmpFromUserId,_tmpToUserId,_tmpStatus,_tmpTimestamp)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding, a column lookup or
        // the enum mapping throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getRequestsForUser(userId: String, status: FriendRequestStatus): List<FriendRequest> {
    val _sql: String = "SELECT * FROM friend_requests WHERE toUserId = ? AND status = ? ORDER BY timestamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // The status argument is bound as its name, so PENDING becomes 'PENDING', which matches
        // how insert and update store it.
        _stmt.bindText(_argIndex, __FriendRequestStatus_enumToString(status))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFromUserId: Int = getColumnIndexOrThrow(_stmt, "fromUserId")
        val _columnIndexOfToUserId: Int = getColumnIndexOrThrow(_stmt, "toUserId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<FriendRequest> = mutableListOf()
        // Each step reads one row in timestamp-descending order; no match leaves the list empty
        // rather than null.
        while (_stmt.step()) {
          val _item: FriendRequest
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFromUserId: String
          _tmpFromUserId = _stmt.getText(_columnIndexOfFromUserId)
          val _tmpToUserId: String
          _tmpToUserId = _stmt.getText(_columnIndexOfToUserId)
          val _tmpStatus: FriendRequestStatus
          _tmpStatus = __FriendRequestStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = FriendRequest(_tmpId,_tmpFromUserId,_tmpToUserId,_tmpStatus,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllForUser(userId: String): List<FriendRequest> {
    val _sql: String = "SELECT * FROM friend_requests WHERE fromUserId = ? OR toUserId = ? ORDER BY timestamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // The same userId fills both placeholders, so a request is included whether the user sent
        // or received it.
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFromUserId: Int = getColumnIndexOrThrow(_stmt, "fromUserId")
        val _columnIndexOfToUserId: Int = getColumnIndexOrThrow(_stmt, "toUserId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<FriendRequest> = mutableListOf()
        while (_stmt.step()) {
          val _item: FriendRequest
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFromUserId: String
          _tmpFromUserId = _stmt.getText(_columnIndexOfFromUserId)
          val _tmpToUserId: String
          _tmpToUserId = _stmt.getText(_columnIndexOfToUserId)
          val _tmpStatus: FriendRequestStatus
          _tmpStatus = __FriendRequestStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = FriendRequest(_tmpId,_tmpFromUserId,_tmpToUserId,_tmpStatus,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun acceptRequest(id: Long) {
    val _sql: String = "UPDATE friend_requests SET status = 'ACCEPTED' WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
        // A single step runs the UPDATE, which yields no rows; an unknown id leaves the table
        // unchanged without an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun declineRequest(id: Long) {
    val _sql: String = "UPDATE friend_requests SET status = 'DECLINED' WHERE id = ?"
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

  public override suspend fun cancelRequest(id: Long) {
    val _sql: String = "UPDATE friend_requests SET status = 'CANCELLED' WHERE id = ?"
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
   * The status is stored as the constant's name, so reordering the enum keeps stored rows valid.
   */
  private fun __FriendRequestStatus_enumToString(_value: FriendRequestStatus): String = when (_value) {
    // These names must equal the literals in acceptRequest, declineRequest and cancelRequest, or
    // the rows those queries write would fail to read back.
    FriendRequestStatus.PENDING -> "PENDING"
    FriendRequestStatus.ACCEPTED -> "ACCEPTED"
    FriendRequestStatus.DECLINED -> "DECLINED"
    FriendRequestStatus.CANCELLED -> "CANCELLED"
  }

  /**
   * Inverse of the mapping above; matching is exact and case-sensitive, and any other text throws.
   */
  private fun __FriendRequestStatus_stringToEnum(_value: String): FriendRequestStatus = when (_value) {
    "PENDING" -> FriendRequestStatus.PENDING
    "ACCEPTED" -> FriendRequestStatus.ACCEPTED
    "DECLINED" -> FriendRequestStatus.DECLINED
    "CANCELLED" -> FriendRequestStatus.CANCELLED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_value}")
  }

  public companion object {
    /**
     * Lists no converter classes; the status mapping is done by the private functions in this
     * class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

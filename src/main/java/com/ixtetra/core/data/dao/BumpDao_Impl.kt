/*
 * Stores Bump records in the SQLite table bumps and reads them back, implementing BumpDao on top
 * of a RoomDatabase. Three adapters hold fixed SQL for insert, delete and update, and bind a
 * Bump's fields to numbered parameters. The write methods run these adapters inside a transaction
 * on a connection obtained through performSuspending. Each query method prepares its own
 * statement, binds its arguments, looks up column positions by name, steps through the rows,
 * rebuilds Bump objects field by field and closes the statement in a finally block. The synced
 * flag is the only field that goes through BooleanConverters, both when writing and when reading.
 */
package com.ixtetra.core.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.ixtetra.core.data.converters.BooleanConverters
import com.ixtetra.core.model.Bump

import kotlin.reflect.KClass

/**
 * Apart from the converter and the three adapters, the class holds nothing beyond the RoomDatabase
 * passed in, and every method borrows its connections from that database. None of these fields is
 * reassigned after construction.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class BumpDao_Impl(
  __db: RoomDatabase,
) : BumpDao {
  /**
   * Every method passes this database to performSuspending, which supplies the connection for that
   * call.
   */
  private val __db: RoomDatabase

  /**
   * Turns the synced flag into an Int for binding and back into a Boolean on reads. Writes and
   * reads must use the same conversion so a stored flag comes back unchanged.
   */
  private val __booleanConverters: BooleanConverters

  /**
   * The fields are assigned here because the constructor parameter has the same name as the field.
   * The converter is created directly in this block, which is why getRequiredConverters returns an
   * empty list.
   */
  init {
    this.__db = __db
    this.__booleanConverters = BooleanConverters()
  }

  /**
   * Writes all eleven columns. With OR REPLACE, if the new row breaks a uniqueness constraint,
   * SQLite deletes the conflicting row and inserts this one instead of raising an error. The new
   * values then overwrite every column, synced included.
   */
  private val __insertAdapterOfBump: EntityInsertAdapter<Bump> = object : EntityInsertAdapter<Bump>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `bumps` (`id`,`userAId`,`userBId`,`timestamp`,`latitude`,`longitude`,`location`,`synced`,`deviceModel`,`appVersion`,`method`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    // Parameter numbers follow the column list in createQuery: 1 is id and 11 is method.
    // Reordering one side without the other puts values into the wrong columns with no error.
    protected override fun bind(statement: SQLiteStatement, entity: Bump) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.userAId)
      statement.bindText(3, entity.userBId)
      statement.bindLong(4, entity.timestamp)
      // Each of the six nullable fields binds an explicit NULL when it has no value. The five
      // non-null fields (id, userAId, userBId, timestamp and synced) are bound directly.
      val _tmpLatitude: Double? = entity.latitude
      if (_tmpLatitude == null) {
        statement.bindNull(5)
      } else {
        statement.bindDouble(5, _tmpLatitude)
      }
      val _tmpLongitude: Double? = entity.longitude
      if (_tmpLongitude == null) {
        statement.bindNull(6)
      } else {
        statement.bindDouble(6, _tmpLongitude)
      }
      val _tmpLocation: String? = entity.location
      if (_tmpLocation == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpLocation)
      }
      // The converter returns an Int, which is widened to Long for bindLong. The query methods
      // narrow it back with toInt before calling toBoolean.
      statement.bindLong(8, __booleanConverters.fromBoolean(entity.synced).toLong())
      val _tmpDeviceModel: String? = entity.deviceModel
      if (_tmpDeviceModel == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpDeviceModel)
      }
      val _tmpAppVersion: String? = entity.appVersion
      if (_tmpAppVersion == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpAppVersion)
      }
      val _tmpMethod: String? = entity.method
      if (_tmpMethod == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpMethod)
      }
    }
  }

  /**
   * Matches on id alone, so the other fields of the Bump passed in play no part. If no stored row
   * has that id, nothing is deleted and no error is raised.
   */
  private val __deleteAdapterOfBump: EntityDeleteOrUpdateAdapter<Bump> = object : EntityDeleteOrUpdateAdapter<Bump>() {
    protected override fun createQuery(): String = "DELETE FROM `bumps` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Bump) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * Rewrites every column of the row whose id matches. With OR ABORT, a constraint violation fails
   * the statement and undoes its changes, instead of replacing rows as the insert adapter does. If
   * no row has the id, nothing changes and no error is raised.
   */
  private val __updateAdapterOfBump: EntityDeleteOrUpdateAdapter<Bump> = object : EntityDeleteOrUpdateAdapter<Bump>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `bumps` SET `id` = ?,`userAId` = ?,`userBId` = ?,`timestamp` = ?,`latitude` = ?,`longitude` = ?,`location` = ?,`synced` = ?,`deviceModel` = ?,`appVersion` = ?,`method` = ? WHERE `id` = ?"

    // Parameters 1 to 11 are bound in the same order as in the insert adapter. Parameter 12
    // belongs to the WHERE clause.
    protected override fun bind(statement: SQLiteStatement, entity: Bump) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.userAId)
      statement.bindText(3, entity.userBId)
      statement.bindLong(4, entity.timestamp)
      val _tmpLatitude: Double? = entity.latitude
      if (_tmpLatitude == null) {
        statement.bindNull(5)
      } else {
        statement.bindDouble(5, _tmpLatitude)
      }
      val _tmpLongitude: Double? = entity.longitude
      if (_tmpLongitude == null) {
        statement.bindNull(6)
      } else {
        statement.bindDouble(6, _tmpLongitude)
      }
      val _tmpLocation: String? = entity.location
      if (_tmpLocation == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpLocation)
      }
      statement.bindLong(8, __booleanConverters.fromBoolean(entity.synced).toLong())
      val _tmpDeviceModel: String? = entity.deviceModel
      if (_tmpDeviceModel == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpDeviceModel)
      }
      val _tmpAppVersion: String? = entity.appVersion
      if (_tmpAppVersion == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpAppVersion)
      }
      val _tmpMethod: String? = entity.method
      if (_tmpMethod == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpMethod)
      }
      // Both this parameter and parameter 1 take entity.id, so SET id = ? writes back the key that
      // was matched. As a result, this update can never move a Bump to a different id.
      statement.bindText(12, entity.id)
    }
  }

  /**
   * The arguments false and true ask for a writable connection and run the block in a transaction,
   * so the statement either commits in full or rolls back. The same mode is used by delete, update
   * and markBumpAsSynced.
   */
  public override suspend fun insert(bump: Bump): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBump.insert(_connection, bump)
  }

  /**
   * Goes through the delete adapter, so only the id of the Bump passed in is used.
   */
  public override suspend fun delete(bump: Bump): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfBump.handle(_connection, bump)
  }

  /**
   * Goes through the update adapter, which overwrites every column except the key it matches on.
   */
  public override suspend fun update(bump: Bump): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfBump.handle(_connection, bump)
  }

  /**
   * Reads at most one row, because step is called only once. If several rows shared the id, only
   * the first one SQLite returned would be used, and with no match the result is null.
   */
  public override suspend fun getById(id: String): Bump? {
    val _sql: String = "SELECT * FROM bumps WHERE id = ?"
    // The arguments true and false give a read-only connection with no transaction. Every query
    // method below uses this mode.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name once, before any row is read. If a column is
        // missing, getColumnIndexOrThrow throws, and the finally block still closes the statement.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserAId: Int = getColumnIndexOrThrow(_stmt, "userAId")
        val _columnIndexOfUserBId: Int = getColumnIndexOrThrow(_stmt, "userBId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _columnIndexOfDeviceModel: Int = getColumnIndexOrThrow(_stmt, "deviceModel")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _result: Bump?
        if (_stmt.step()) {
          // The id and both user columns go into non-null String locals, so they are read without
          // an isNull check.
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserAId: String
          _tmpUserAId = _stmt.getText(_columnIndexOfUserAId)
          val _tmpUserBId: String
          _tmpUserBId = _stmt.getText(_columnIndexOfUserBId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpSynced: Boolean
          val _tmp: Int
          // The value is read as a Long and narrowed to Int for the converter, reversing the
          // widening done when the adapters bind it.
          _tmp = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = __booleanConverters.toBoolean(_tmp)
          val _tmpDeviceModel: String?
          if (_stmt.isNull(_columnIndexOfDeviceModel)) {
            _tmpDeviceModel = null
          } else {
            _tmpDeviceModel = _stmt.getText(_columnIndexOfDeviceModel)
          }
          val _tmpAppVersion: String?
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          val _tmpMethod: String?
          if (_stmt.isNull(_columnIndexOfMethod)) {
            _tmpMethod = null
          } else {
            _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          }
          // The constructor arguments are positional and follow the table's column order. They
          // must stay in step with the order of Bump's constructor parameters.
          _result = Bump(_tmpId,_tmpUserAId,_tmpUserBId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpLocation,_tmpSynced,_tmpDeviceModel,_tmpAppVersion,_tmpMethod)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement whether the block returns normally or
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every bump in which userId appears on either side, with the highest timestamp first.
   * Rows with equal timestamps come back in no fixed order, and an unknown user gives an empty
   * list.
   */
  public override suspend fun getAllForUser(userId: String): List<Bump> {
    val _sql: String = "SELECT * FROM bumps WHERE userAId = ? OR userBId = ? ORDER BY timestamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The same id is bound to both placeholders, one for each side of the OR.
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserAId: Int = getColumnIndexOrThrow(_stmt, "userAId")
        val _columnIndexOfUserBId: Int = getColumnIndexOrThrow(_stmt, "userBId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _columnIndexOfDeviceModel: Int = getColumnIndexOrThrow(_stmt, "deviceModel")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        // The list starts empty, so a query with no matching rows returns an empty list rather
        // than null.
        val _result: MutableList<Bump> = mutableListOf()
        while (_stmt.step()) {
          val _item: Bump
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserAId: String
          _tmpUserAId = _stmt.getText(_columnIndexOfUserAId)
          val _tmpUserBId: String
          _tmpUserBId = _stmt.getText(_columnIndexOfUserBId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = __booleanConverters.toBoolean(_tmp)
          val _tmpDeviceModel: String?
          if (_stmt.isNull(_columnIndexOfDeviceModel)) {
            _tmpDeviceModel = null
          } else {
            _tmpDeviceModel = _stmt.getText(_columnIndexOfDeviceModel)
          }
          val _tmpAppVersion: String?
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          val _tmpMethod: String?
          if (_stmt.isNull(_columnIndexOfMethod)) {
            _tmpMethod = null
          } else {
            _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          }
          _item = Bump(_tmpId,_tmpUserAId,_tmpUserBId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpLocation,_tmpSynced,_tmpDeviceModel,_tmpAppVersion,_tmpMethod)
          // Each step builds a new Bump, so the list holds exactly one object per matching row.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the bumps between two users regardless of which user was stored as A and which as B.
   * The newest come first.
   */
  public override suspend fun getBumpsBetweenUsers(userAId: String, userBId: String): List<Bump> {
    val _sql: String = "SELECT * FROM bumps WHERE (userAId = ? AND userBId = ?) OR (userAId = ? AND userBId = ?) ORDER BY timestamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The arguments are bound in the order A, B, B, A so that both orientations match.
        // Example: for (u1, u2), rows stored as userAId=u1, userBId=u2 and as userAId=u2,
        // userBId=u1 are both returned. A row satisfying both branches is still returned once. If
        // both arguments are the same id, only rows pairing that user with itself match.
        _stmt.bindText(_argIndex, userAId)
        _argIndex = 2
        _stmt.bindText(_argIndex, userBId)
        _argIndex = 3
        _stmt.bindText(_argIndex, userBId)
        _argIndex = 4
        _stmt.bindText(_argIndex, userAId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserAId: Int = getColumnIndexOrThrow(_stmt, "userAId")
        val _columnIndexOfUserBId: Int = getColumnIndexOrThrow(_stmt, "userBId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _columnIndexOfDeviceModel: Int = getColumnIndexOrThrow(_stmt, "deviceModel")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _result: MutableList<Bump> = mutableListOf()
        while (_stmt.step()) {
          val _item: Bump
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserAId: String
          _tmpUserAId = _stmt.getText(_columnIndexOfUserAId)
          val _tmpUserBId: String
          _tmpUserBId = _stmt.getText(_columnIndexOfUserBId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = __booleanConverters.toBoolean(_tmp)
          val _tmpDeviceModel: String?
          if (_stmt.isNull(_columnIndexOfDeviceModel)) {
            _tmpDeviceModel = null
          } else {
            _tmpDeviceModel = _stmt.getText(_columnIndexOfDeviceModel)
          }
          val _tmpAppVersion: String?
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          val _tmpMethod: String?
          if (_stmt.isNull(_columnIndexOfMethod)) {
            _tmpMethod = null
          } else {
            _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          }
          _item = Bump(_tmpId,_tmpUserAId,_tmpUserBId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpLocation,_tmpSynced,_tmpDeviceModel,_tmpAppVersion,_tmpMethod)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getRecentBumps(userId: String, since: Long): List<Bump> {
    // Rows with the user on either side match. The lower bound is inclusive, so a row whose
    // timestamp equals since is included. There is no ORDER BY, so SQLite leaves the row order
    // unspecified.
    val _sql: String = "SELECT * FROM bumps WHERE (userAId = ? OR userBId = ?) AND timestamp >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _argIndex = 3
        // since is bound as a Long and compared directly with the stored timestamp, so the caller
        // must use the same unit. Example: since = 1000 keeps timestamps 1000 and 1500 and drops
        // 999.
        _stmt.bindLong(_argIndex, since)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserAId: Int = getColumnIndexOrThrow(_stmt, "userAId")
        val _columnIndexOfUserBId: Int = getColumnIndexOrThrow(_stmt, "userBId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _columnIndexOfDeviceModel: Int = getColumnIndexOrThrow(_stmt, "deviceModel")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _result: MutableList<Bump> = mutableListOf()
        while (_stmt.step()) {
          val _item: Bump
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserAId: String
          _tmpUserAId = _stmt.getText(_columnIndexOfUserAId)
          val _tmpUserBId: String
          _tmpUserBId = _stmt.getText(_columnIndexOfUserBId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = __booleanConverters.toBoolean(_tmp)
          val _tmpDeviceModel: String?
          if (_stmt.isNull(_columnIndexOfDeviceModel)) {
            _tmpDeviceModel = null
          } else {
            _tmpDeviceModel = _stmt.getText(_columnIndexOfDeviceModel)
          }
          val _tmpAppVersion: String?
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          val _tmpMethod: String?
          if (_stmt.isNull(_columnIndexOfMethod)) {
            _tmpMethod = null
          } else {
            _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          }
          _item = Bump(_tmpId,_tmpUserAId,_tmpUserBId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpLocation,_tmpSynced,_tmpDeviceModel,_tmpAppVersion,_tmpMethod)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the bumps whose location text equals the argument. Rows with a NULL location never
   * match, because a comparison with NULL is not true in SQL. There is no ORDER BY, so the row
   * order is unspecified.
   */
  public override suspend fun getBumpsByLocation(location: String): List<Bump> {
    val _sql: String = "SELECT * FROM bumps WHERE location = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // location is a non-null String, so a value is always bound and the query can never be
        // used to select the NULL rows.
        _stmt.bindText(_argIndex, location)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserAId: Int = getColumnIndexOrThrow(_stmt, "userAId")
        val _columnIndexOfUserBId: Int = getColumnIndexOrThrow(_stmt, "userBId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _columnIndexOfDeviceModel: Int = getColumnIndexOrThrow(_stmt, "deviceModel")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _result: MutableList<Bump> = mutableListOf()
        while (_stmt.step()) {
          val _item: Bump
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserAId: String
          _tmpUserAId = _stmt.getText(_columnIndexOfUserAId)
          val _tmpUserBId: String
          _tmpUserBId = _stmt.getText(_columnIndexOfUserBId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = __booleanConverters.toBoolean(_tmp)
          val _tmpDeviceModel: String?
          if (_stmt.isNull(_columnIndexOfDeviceModel)) {
            _tmpDeviceModel = null
          } else {
            _tmpDeviceModel = _stmt.getText(_columnIndexOfDeviceModel)
          }
          val _tmpAppVersion: String?
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          val _tmpMethod: String?
          if (_stmt.isNull(_columnIndexOfMethod)) {
            _tmpMethod = null
          } else {
            _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          }
          _item = Bump(_tmpId,_tmpUserAId,_tmpUserBId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpLocation,_tmpSynced,_tmpDeviceModel,_tmpAppVersion,_tmpMethod)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the synced column of the row with this id, inside a write transaction. Neither
   * the step result nor the count of changed rows is returned, so an unknown id goes through
   * silently.
   */
  public override suspend fun markBumpAsSynced(id: String, synced: Boolean) {
    val _sql: String = "UPDATE bumps SET synced = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Uses the same converter as the adapters, so the stored flag reads back through toBoolean
        // like one written by insert or update.
        val _tmp: Int = __booleanConverters.fromBoolean(synced)
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        // A single step runs the UPDATE, which returns no rows, so the result of step is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, because the only converter this class uses is created in init rather
     * than supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

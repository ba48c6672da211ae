/*
 * Reads and writes rows of the sync_queue table as SyncQueue objects through one RoomDatabase,
 * implementing SyncQueueDao. Inserts and whole-row updates go through two statement adapters that
 * init builds once. State changes (processed, failed, retry count) and deletes run their own SQL
 * as writes inside a transaction. Pending rows are those with isProcessed = 0 in every read,
 * always ordered oldest queuedAt first. They are exposed as Flows that re-query whenever
 * sync_queue changes, while lookups by id and counts run once as read-only suspending calls. One
 * BooleanConverters instance is shared by every path that writes or reads isProcessed.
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
import com.ixtetra.core.model.SyncQueue
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements SyncQueueDao on a single RoomDatabase. Each method uses a connection for one call
 * only and closes every statement it prepares before returning, so no statement outlives a call.
 */
@Suppress("UnnecessaryAbstractClass", "ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
class SyncQueueDao_Impl(
  __db: RoomDatabase,
) : SyncQueueDao {
  /**
   * The database every query and Flow runs against, set once in init from the constructor
   * argument.
   */
  private val __db: RoomDatabase

  /**
   * A single converter shared by both adapters and all readers, so isProcessed is read back
   * through the same mapping it was written with. The raw SQL filters below compare isProcessed
   * directly to the literals 0 and 1, so they match only rows whose stored value is one of those
   * integers.
   */
  private val __booleanConverters: BooleanConverters

  /**
   * The insert statement and its binder, built once and reused by every insertSyncOperation call.
   */
  private val __insertAdapterOfSyncQueue: EntityInsertAdapter<SyncQueue>

  /**
   * The whole-row update statement and its binder, built once and reused by every
   * updateSyncOperation call.
   */
  private val __updateAdapterOfSyncQueue: EntityDeleteOrUpdateAdapter<SyncQueue>
  /**
   * Every field is assigned here, so the adapters and queries can rely on all of them from the
   * first call onward.
   */
  init {
    this.__db = __db
    this.__booleanConverters = BooleanConverters()
    this.__insertAdapterOfSyncQueue = object : EntityInsertAdapter<SyncQueue>() {
      // nullif(?, 0) turns an id of 0 into NULL, so a new entity built with id 0 gets its key
      // chosen by SQLite, while any other id is inserted as given. OR ABORT makes a clash with an
      // existing key throw instead of replacing the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `sync_queue` (`id`,`operation`,`entityType`,`entityId`,`entityData`,`queuedAt`,`retryCount`,`maxRetries`,`isProcessed`,`errorMessage`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Binds placeholders 1 to 11 in the column order of the INSERT, so any change to that column
      // list must shift these indexes with it.
      protected override fun bind(statement: SQLiteStatement, entity: SyncQueue) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.operation)
        statement.bindText(3, entity.entityType)
        statement.bindText(4, entity.entityId)
        // Nullable text columns bind SQL NULL, rather than some text value, when the property is
        // null.
        val _tmpEntityData: String? = entity.entityData
        if (_tmpEntityData == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpEntityData)
        }
        statement.bindLong(6, entity.queuedAt)
        statement.bindLong(7, entity.retryCount.toLong())
        statement.bindLong(8, entity.maxRetries.toLong())
        // isProcessed goes through the converter and is then widened to Long, since bindLong is
        // the integer bind used here.
        statement.bindLong(9, __booleanConverters.fromBoolean(entity.isProcessed).toLong())
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpErrorMessage)
        }
        statement.bindText(11, entity.userId)
      }
    }
    this.__updateAdapterOfSyncQueue = object : EntityDeleteOrUpdateAdapter<SyncQueue>() {
      // Rewrites every column of the row whose id equals the entity's id. The id in SET and the id
      // in WHERE come from the same property, so the key itself never changes. If no row has that
      // id, nothing is written and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `sync_queue` SET `id` = ?,`operation` = ?,`entityType` = ?,`entityId` = ?,`entityData` = ?,`queuedAt` = ?,`retryCount` = ?,`maxRetries` = ?,`isProcessed` = ?,`errorMessage` = ?,`userId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SyncQueue) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.operation)
        statement.bindText(3, entity.entityType)
        statement.bindText(4, entity.entityId)
        val _tmpEntityData: String? = entity.entityData
        if (_tmpEntityData == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpEntityData)
        }
        statement.bindLong(6, entity.queuedAt)
        statement.bindLong(7, entity.retryCount.toLong())
        statement.bindLong(8, entity.maxRetries.toLong())
        statement.bindLong(9, __booleanConverters.fromBoolean(entity.isProcessed).toLong())
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpErrorMessage)
        }
        statement.bindText(11, entity.userId)
        // Parameter 12 feeds the WHERE clause. Left unbound, it would be NULL in SQLite and the
        // WHERE would match no row.
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the rowid of the inserted row, the key SQLite
   * chose when id 0 was turned into NULL.
   */
  public override suspend fun insertSyncOperation(syncQueue: SyncQueue): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSyncQueue.insertAndReturnId(_connection, syncQueue)
    _result
  }

  /**
   * Writes inside a transaction. The count of changed rows that handle reports is dropped, so a
   * caller cannot tell whether any row matched.
   */
  public override suspend fun updateSyncOperation(syncQueue: SyncQueue): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSyncQueue.handle(_connection, syncQueue)
  }

  /**
   * Emits the unprocessed rows, oldest queuedAt first, and emits again whenever sync_queue is
   * changed through this database, for example by markAsProcessed or an insert. An empty table
   * emits an empty list.
   */
  public override fun getAllPendingOperations(): Flow<List<SyncQueue>> {
    val _sql: String = "SELECT `sync_queue`.`id` AS `id`, `sync_queue`.`operation` AS `operation`, `sync_queue`.`entityType` AS `entityType`, `sync_queue`.`entityId` AS `entityId`, `sync_queue`.`entityData` AS `entityData`, `sync_queue`.`queuedAt` AS `queuedAt`, `sync_queue`.`retryCount` AS `retryCount`, `sync_queue`.`maxRetries` AS `maxRetries`, `sync_queue`.`isProcessed` AS `isProcessed`, `sync_queue`.`errorMessage` AS `errorMessage`, `sync_queue`.`userId` AS `userId` FROM sync_queue WHERE isProcessed = 0 ORDER BY queuedAt ASC"
    return createFlow(__db, false, arrayOf("sync_queue")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // These indexes are fixed because the SELECT names each column explicitly in this order.
        // Reordering that SELECT list without updating these would read the wrong columns.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfOperation: Int = 1
        val _columnIndexOfEntityType: Int = 2
        val _columnIndexOfEntityId: Int = 3
        val _columnIndexOfEntityData: Int = 4
        val _columnIndexOfQueuedAt: Int = 5
        val _columnIndexOfRetryCount: Int = 6
        val _columnIndexOfMaxRetries: Int = 7
        val _columnIndexOfIsProcessed: Int = 8
        val _columnIndexOfErrorMessage: Int = 9
        val _columnIndexOfUserId: Int = 10
        val _result: MutableList<SyncQueue> = mutableListOf()
        // Each step advances to the next row, and the loop ends when step returns false after the
        // last one.
        while (_stmt.step()) {
          val _item: SyncQueue
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpEntityType: String
          _tmpEntityType = _stmt.getText(_columnIndexOfEntityType)
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpEntityData: String?
          if (_stmt.isNull(_columnIndexOfEntityData)) {
            _tmpEntityData = null
          } else {
            _tmpEntityData = _stmt.getText(_columnIndexOfEntityData)
          }
          val _tmpQueuedAt: Long
          _tmpQueuedAt = _stmt.getLong(_columnIndexOfQueuedAt)
          val _tmpRetryCount: Int
          // Integer columns are read as Long and narrowed to Int for the model.
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpMaxRetries: Int
          _tmpMaxRetries = _stmt.getLong(_columnIndexOfMaxRetries).toInt()
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          val _tmpIsProcessed: Boolean
          // Maps the stored integer back through the converter that fromBoolean used on write.
          _tmpIsProcessed = __booleanConverters.toBoolean(_tmp)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          // Constructor arguments are positional, so they must stay in SyncQueue's parameter
          // order.
          _item = SyncQueue(_tmpId,_tmpOperation,_tmpEntityType,_tmpEntityId,_tmpEntityData,_tmpQueuedAt,_tmpRetryCount,_tmpMaxRetries,_tmpIsProcessed,_tmpErrorMessage,_tmpUserId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even if reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same result shape and order as getAllPendingOperations, limited to rows whose entityType
   * equals the argument.
   */
  public override fun getPendingOperationsByType(entityType: String): Flow<List<SyncQueue>> {
    val _sql: String = "SELECT * FROM sync_queue WHERE entityType = ? AND isProcessed = 0 ORDER BY queuedAt ASC"
    return createFlow(__db, false, arrayOf("sync_queue")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, entityType)
        // SELECT * leaves column order to the table schema, so each index is looked up by name. A
        // missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfEntityType: Int = getColumnIndexOrThrow(_stmt, "entityType")
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
        val _columnIndexOfEntityData: Int = getColumnIndexOrThrow(_stmt, "entityData")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
        val _columnIndexOfMaxRetries: Int = getColumnIndexOrThrow(_stmt, "maxRetries")
        val _columnIndexOfIsProcessed: Int = getColumnIndexOrThrow(_stmt, "isProcessed")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: MutableList<SyncQueue> = mutableListOf()
        while (_stmt.step()) {
          val _item: SyncQueue
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpEntityType_1: String
          // The separate local name keeps the row value apart from the entityType parameter.
          _tmpEntityType_1 = _stmt.getText(_columnIndexOfEntityType)
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpEntityData: String?
          if (_stmt.isNull(_columnIndexOfEntityData)) {
            _tmpEntityData = null
          } else {
            _tmpEntityData = _stmt.getText(_columnIndexOfEntityData)
          }
          val _tmpQueuedAt: Long
          _tmpQueuedAt = _stmt.getLong(_columnIndexOfQueuedAt)
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpMaxRetries: Int
          _tmpMaxRetries = _stmt.getLong(_columnIndexOfMaxRetries).toInt()
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          val _tmpIsProcessed: Boolean
          _tmpIsProcessed = __booleanConverters.toBoolean(_tmp)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          _item = SyncQueue(_tmpId,_tmpOperation,_tmpEntityType_1,_tmpEntityId,_tmpEntityData,_tmpQueuedAt,_tmpRetryCount,_tmpMaxRetries,_tmpIsProcessed,_tmpErrorMessage,_tmpUserId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pending rows of one user, oldest first. Like the other Flows, it re-runs on any change to
   * sync_queue, including changes that touch only other users' rows.
   */
  public override fun getPendingOperationsByUser(userId: String): Flow<List<SyncQueue>> {
    val _sql: String = "SELECT * FROM sync_queue WHERE userId = ? AND isProcessed = 0 ORDER BY queuedAt ASC"
    return createFlow(__db, false, arrayOf("sync_queue")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfEntityType: Int = getColumnIndexOrThrow(_stmt, "entityType")
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
        val _columnIndexOfEntityData: Int = getColumnIndexOrThrow(_stmt, "entityData")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
        val _columnIndexOfMaxRetries: Int = getColumnIndexOrThrow(_stmt, "maxRetries")
        val _columnIndexOfIsProcessed: Int = getColumnIndexOrThrow(_stmt, "isProcessed")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: MutableList<SyncQueue> = mutableListOf()
        while (_stmt.step()) {
          val _item: SyncQueue
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpEntityType: String
          _tmpEntityType = _stmt.getText(_columnIndexOfEntityType)
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpEntityData: String?
          if (_stmt.isNull(_columnIndexOfEntityData)) {
            _tmpEntityData = null
          } else {
            _tmpEntityData = _stmt.getText(_columnIndexOfEntityData)
          }
          val _tmpQueuedAt: Long
          _tmpQueuedAt = _stmt.getLong(_columnIndexOfQueuedAt)
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpMaxRetries: Int
          _tmpMaxRetries = _stmt.getLong(_columnIndexOfMaxRetries).toInt()
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          val _tmpIsProcessed: Boolean
          _tmpIsProcessed = __booleanConverters.toBoolean(_tmp)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpUserId_1: String
          _tmpUserId_1 = _stmt.getText(_columnIndexOfUserId)
          _item = SyncQueue(_tmpId,_tmpOperation,_tmpEntityType,_tmpEntityId,_tmpEntityData,_tmpQueuedAt,_tmpRetryCount,_tmpMaxRetries,_tmpIsProcessed,_tmpErrorMessage,_tmpUserId_1)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot, read-only lookup outside a transaction that returns null when no row has the id.
   * Unlike the pending queries, it also returns processed rows.
   */
  public override suspend fun getSyncOperationById(id: Long): SyncQueue? {
    val _sql: String = "SELECT * FROM sync_queue WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfEntityType: Int = getColumnIndexOrThrow(_stmt, "entityType")
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
        val _columnIndexOfEntityData: Int = getColumnIndexOrThrow(_stmt, "entityData")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
        val _columnIndexOfMaxRetries: Int = getColumnIndexOrThrow(_stmt, "maxRetries")
        val _columnIndexOfIsProcessed: Int = getColumnIndexOrThrow(_stmt, "isProcessed")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: SyncQueue?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpEntityType: String
          _tmpEntityType = _stmt.getText(_columnIndexOfEntityType)
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpEntityData: String?
          if (_stmt.isNull(_columnIndexOfEntityData)) {
            _tmpEntityData = null
          } else {
            _tmpEntityData = _stmt.getText(_columnIndexOfEntityData)
          }
          val _tmpQueuedAt: Long
          _tmpQueuedAt = _stmt.getLong(_columnIndexOfQueuedAt)
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpMaxRetries: Int
          _tmpMaxRetries = _stmt.getLong(_columnIndexOfMaxRetries).toInt()
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          val _tmpIsProcessed: Boolean
          _tmpIsProcessed = __booleanConverters.toBoolean(_tmp)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          _result = SyncQueue(_tmpId,_tmpOperation,_tmpEntityType,_tmpEntityId,_tmpEntityData,_tmpQueuedAt,_tmpRetryCount,_tmpMaxRetries,_tmpIsProcessed,_tmpErrorMessage,_tmpUserId)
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
   * The number of unprocessed rows, read once rather than observed as a Flow.
   */
  public override suspend fun getPendingOperationCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM sync_queue WHERE isProcessed = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields one row even on an empty table, so the result there is 0 read from that
        // row; the else branch is a fallback.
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
   * The same count restricted to one entityType. A type with no pending rows gives 0.
   */
  public override suspend fun getPendingOperationCountByType(entityType: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM sync_queue WHERE entityType = ? AND isProcessed = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, entityType)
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
   * Flags the row as processed, which drops it from every pending query and Flow and makes it
   * eligible for deleteOldProcessedOperations. An unknown id changes nothing.
   */
  public override suspend fun markAsProcessed(id: Long): Unit {
    val _sql: String = "UPDATE sync_queue SET isProcessed = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // step runs the UPDATE, and its boolean result is discarded because an UPDATE returns no
        // rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A failure is also marked processed, so a failed row leaves the pending set just as a success
   * does and differs only by its errorMessage. Parameter 1 is the message and parameter 2 the id,
   * matching their order in the SQL.
   */
  public override suspend fun markAsFailed(id: Long, errorMessage: String): Unit {
    val _sql: String = "UPDATE sync_queue SET isProcessed = 1, errorMessage = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, errorMessage)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds one inside SQL, so the value is read and written in the same statement. Nothing here
   * compares retryCount with maxRetries, and nothing clears isProcessed. An unknown id changes
   * nothing.
   */
  public override suspend fun incrementRetryCount(id: Long): Unit {
    val _sql: String = "UPDATE sync_queue SET retryCount = retryCount + 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only processed rows queued strictly before timestamp. With timestamp 1000, a processed
   * row queued at 999 is deleted and one queued at 1000 is kept; unprocessed rows of any age stay.
   */
  public override suspend fun deleteOldProcessedOperations(timestamp: Long): Unit {
    val _sql: String = "DELETE FROM sync_queue WHERE isProcessed = 1 AND queuedAt < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, timestamp)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row for the entityType and entityId pair, whether pending or processed, so all
   * queued work for that entity is dropped. Both values must match.
   */
  public override suspend fun deleteOperationsForEntity(entityType: String, entityId: String):
      Unit {
    val _sql: String = "DELETE FROM sync_queue WHERE entityType = ? AND entityId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, entityType)
        _argIndex = 2
        _stmt.bindText(_argIndex, entityId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in the queue. Active Flows then re-run and emit empty lists.
   */
  public override suspend fun clearAllOperations(): Unit {
    val _sql: String = "DELETE FROM sync_queue"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; the BooleanConverters used above is created by this class in init
     * rather than supplied to it.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

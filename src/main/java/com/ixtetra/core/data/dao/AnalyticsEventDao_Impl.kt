/*
 * Implements AnalyticsEventDao's single insert on a Room database. One insert adapter, built once
 * in init, binds an AnalyticsEvent's four columns and turns the parameter map into JSON text
 * through its own MapConverters instance. insert runs that adapter in a suspending write
 * transaction.
 */
package com.ixtetra.core.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.ixtetra.core.data.converters.MapConverters
import com.ixtetra.core.model.AnalyticsEvent

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AnalyticsEventDao_Impl(
  __db: RoomDatabase,
) : AnalyticsEventDao {
  private val __db: RoomDatabase

  private val __mapConverters: MapConverters = MapConverters()

  private val __insertAdapterOfAnalyticsEvent: EntityInsertAdapter<AnalyticsEvent>
  init {
    this.__db = __db
    this.__insertAdapterOfAnalyticsEvent = object : EntityInsertAdapter<AnalyticsEvent>() {
      // An id of 0 is bound as NULL through nullif, so SQLite assigns the next row id.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `analytics_events` (`id`,`eventName`,`parameters`,`timestamp`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AnalyticsEvent) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.eventName)
        // The parameters column holds JSON object text, so a map of a to 1 is stored as {"a":1}.
        statement.bindText(3, __mapConverters.fromStringMap(entity.parameters))
        statement.bindLong(4, entity.timestamp)
      }
    }
  }

  /**
   * The arguments false, true ask for a writable connection inside a transaction; under INSERT OR
   * ABORT, a nonzero id that already exists makes the insert throw instead of overwriting the row.
   */
  public override suspend fun insert(event: AnalyticsEvent): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAnalyticsEvent.insert(_connection, event)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

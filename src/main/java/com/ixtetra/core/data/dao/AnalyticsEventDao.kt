package com.ixtetra.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import com.ixtetra.core.model.AnalyticsEvent

/**
 * Analytics events kept locally when they could not be sent, for a later sync.
 */
@Dao
interface AnalyticsEventDao {
    @Insert
    suspend fun insert(event: AnalyticsEvent)
}

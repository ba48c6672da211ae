package com.ixtetra.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents an analytics event with its parameters and timestamp.
 */
@Entity(tableName = "analytics_events")
data class AnalyticsEvent(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val eventName: String,
    val parameters: Map<String, Any>,
    val timestamp: Long
)

package com.ixtetra.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Data class for notifications
 */
@Entity(tableName = "notifications")
data class Notification(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "user_id") val userId: String,
    val type: NotificationType,
    val title: String,
    val message: String,
    val timestamp: Long,
    @ColumnInfo(name = "is_read") val isRead: Boolean = false,
    @ColumnInfo(name = "action_url") val actionUrl: String? = null,
    @ColumnInfo(name = "action_type") val actionType: NotificationAction? = null
)

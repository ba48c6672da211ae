/*
 * Describes one pending sync operation on an entity as a Room row, with its retry count, retry
 * limit, processed flag and last error; queuedAt is set from SystemClock.now() when the object is
 * built.
 */
package com.ixtetra.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixtetra.core.SystemClock

/**
 * Stored in sync_queue; leaving id at 0 lets Room generate the key on insert.
 */
@Entity(tableName = "sync_queue")
data class SyncQueue(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val operation: String, // "CREATE", "UPDATE", "DELETE"
    val entityType: String, // "User", "Friend", "FriendRequest", "Bump", "Notification", "LocationUpdate"
    val entityId: String,
    val entityData: String?,
    val queuedAt: Long = SystemClock.now(),
    val retryCount: Int = 0,
    val maxRetries: Int = 3,
    val isProcessed: Boolean = false,
    val errorMessage: String? = null,
    val userId: String
) {
    /**
     * The operation and entityType columns are plain strings, so these constants are the spellings
     * to write into them.
     */
    companion object {
        const val OPERATION_CREATE = "CREATE"
        const val OPERATION_UPDATE = "UPDATE"
        const val OPERATION_DELETE = "DELETE"
        
        const val ENTITY_USER = "User"
        const val ENTITY_FRIEND = "Friend"
        const val ENTITY_FRIEND_REQUEST = "FriendRequest"
        const val ENTITY_BUMP = "Bump"
        const val ENTITY_NOTIFICATION = "Notification"
        const val ENTITY_LOCATION_UPDATE = "LocationUpdate"
    }
}

/*
 * Room row for one friend request; leaving id at 0 lets Room assign the key on insert.
 */
package com.ixtetra.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "friend_requests")
data class FriendRequest(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val fromUserId: String,
    val toUserId: String,
    val status: FriendRequestStatus,
    val timestamp: Long
)

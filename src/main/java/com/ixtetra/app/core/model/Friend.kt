package com.ixtetra.app.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Core domain model representing a friend connection.
 */
@Parcelize
data class Friend(
    val id: String,
    val userId: String,
    val friendId: String,
    val friendName: String,
    val friendEmail: String,
    val friendPhotoUrl: String?,
    val addedAt: Long = System.currentTimeMillis(),
    val lastBumpAt: Long? = null,
    /** Whether the friend relationship is active. */
    val isActive: Boolean = true,
    /** Notification radius for this specific friend. */
    val notificationRadius: Int = 100
) : Parcelable

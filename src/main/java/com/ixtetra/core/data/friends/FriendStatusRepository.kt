/*
 * Declares one suspending presence update that reports its outcome through AppResult.
 */
package com.ixtetra.core.data.friends

import com.ixtetra.core.util.AppResult

/**
 * Presence-oriented operations.
 */
interface FriendStatusRepository {
    suspend fun updateOnlineStatus(isOnline: Boolean): AppResult<Unit>
}

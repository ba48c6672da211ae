/*
 * Declares setting an online flag, with the outcome returned as a Result.
 */
package com.ixtetra.domain.repository

interface FriendStatusRepository {
    suspend fun updateOnlineStatus(isOnline: Boolean): Result<Unit>
}

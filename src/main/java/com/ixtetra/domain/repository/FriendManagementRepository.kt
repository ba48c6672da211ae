/*
 * Declares removing, blocking and unblocking a friend by id, each outcome wrapped in a Result.
 */
package com.ixtetra.domain.repository

interface FriendManagementRepository {
    suspend fun removeFriend(friendId: String): Result<Unit>
    suspend fun blockFriend(friendId: String): Result<Unit>
    suspend fun unblockFriend(friendId: String): Result<Unit>
}

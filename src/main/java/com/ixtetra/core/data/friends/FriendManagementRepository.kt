/*
 * Declares removing, blocking and unblocking a friend by id, each returning AppResult; only
 * unblockFriend declares checked exceptions for Java callers.
 */
package com.ixtetra.core.data.friends

import com.ixtetra.core.util.AppResult
import java.util.concurrent.ExecutionException

interface FriendManagementRepository {
    suspend fun removeFriend(friendId: String): AppResult<Unit>
    suspend fun blockFriend(friendId: String): AppResult<Unit>

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun unblockFriend(friendId: String): AppResult<Unit>
}

/*
 * Exposes the friend list as a Flow, alongside one-shot suspend calls for the count and a nullable
 * single-friend lookup.
 */
package com.ixtetra.domain.repository

import com.ixtetra.domain.model.Friend
import kotlinx.coroutines.flow.Flow

interface FriendQueryRepository {
    fun getFriends(): Flow<List<Friend>>
    suspend fun getFriendsCount(): Int
    suspend fun getFriend(friendId: String): Friend?
}

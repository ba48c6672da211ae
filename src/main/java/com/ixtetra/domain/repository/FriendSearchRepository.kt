/*
 * Declares text search over friends, a Flow of blocked friends, and a nullable FriendStatus lookup
 * for one friend id.
 */
package com.ixtetra.domain.repository

import com.ixtetra.domain.model.Friend
import com.ixtetra.domain.model.FriendStatus
import kotlinx.coroutines.flow.Flow

interface FriendSearchRepository {
    suspend fun searchFriends(query: String): List<Friend>
    fun getBlockedFriends(): Flow<List<Friend>>
    suspend fun getFriendStatus(friendId: String): FriendStatus?
}

package com.ixtetra.core.data.friends

import com.ixtetra.core.model.Friend
import com.ixtetra.core.model.FriendStatus
import kotlinx.coroutines.flow.Flow

/**
 * Search-related data layer focused on friend discovery and blocked list access.
 */
interface FriendSearchRepository {
    /**
     * Searches friends matching the query.
     *
     * @param query The free-text query supplied by the user.
     * @return Matching friends.
     */
    suspend fun searchFriends(query: String): List<Friend>

    /**
     * Observes the blocked friends list.
     */
    fun getBlockedFriends(): Flow<List<Friend>>

    /**
     * Gets the status (online/offline) of a specific friend.
     *
     * @param friendId The friend's user ID
     * @return FriendStatus object or null if unavailable
     */
    suspend fun getFriendStatus(friendId: String): FriendStatus?
}

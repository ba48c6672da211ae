package com.ixtetra.core.data.friends

import com.ixtetra.core.model.Friend
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for querying friend data.
 */
interface FriendQueryRepository {
    
    /**
     * Get all friends as reactive Flow
     */
    fun getFriends(): Flow<List<Friend>>
    
    /**
     * Get friend by ID
     */
    suspend fun getFriend(friendId: String): Friend?
    
    /**
     * Get count of friends
     */
    suspend fun getFriendsCount(): Int
}

package com.ixtetra.core.data.repository

import com.ixtetra.core.model.Bump

/**
 * Bumps use String ids, unlike friend requests and notifications, which use Long ids.
 */
interface BumpRepository {
    suspend fun insert(bump: Bump)
    suspend fun update(bump: Bump)
    suspend fun delete(bump: Bump)
    /**
     * Returns null when no bump has this id.
     */
    suspend fun getById(id: String): Bump?
    suspend fun getAllForUser(userId: String): List<Bump>
    
    /**
     * Get bumps between two users
     */
    suspend fun getBumpsBetweenUsers(userAId: String, userBId: String): List<Bump>
    
    /**
     * Mark a bump as synced
     */
    suspend fun markBumpAsSynced(id: String, synced: Boolean)
    
    /**
     * Get the user's bumps since the given time
     */
    suspend fun getRecentBumps(userId: String, since: Long): List<Bump>
    
    /**
     * Get bumps at a specific location
     */
    suspend fun getBumpsByLocation(location: String): List<Bump>
}

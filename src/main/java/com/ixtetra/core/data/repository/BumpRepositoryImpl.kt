/*
 * Implements BumpRepository by passing every call straight to the injected BumpDao, with no
 * caching, mapping or error handling, so results and exceptions are whatever the dao yields.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.data.dao.BumpDao
import com.ixtetra.core.model.Bump
import javax.inject.Inject

class BumpRepositoryImpl @Inject constructor(
    private val dao: BumpDao
) : BumpRepository {
    /**
     * Each override is expression-bodied, so its return type is inferred from the dao method; if a
     * dao signature changes to a type the interface does not accept, this class stops compiling.
     */
    override suspend fun insert(bump: Bump) = dao.insert(bump)
    override suspend fun update(bump: Bump) = dao.update(bump)
    override suspend fun delete(bump: Bump) = dao.delete(bump)
    override suspend fun getById(id: String) = dao.getById(id)
    override suspend fun getAllForUser(userId: String) = dao.getAllForUser(userId)
    
    override suspend fun getBumpsBetweenUsers(userAId: String, userBId: String) = 
        dao.getBumpsBetweenUsers(userAId, userBId)
    
    // Mark bump as synced
    override suspend fun markBumpAsSynced(id: String, synced: Boolean) = 
        dao.markBumpAsSynced(id, synced)
    
    // Get the user's bumps since the given time
    override suspend fun getRecentBumps(userId: String, since: Long) = 
        dao.getRecentBumps(userId, since)
    
    // Get bumps at specific location
    override suspend fun getBumpsByLocation(location: String) = 
        dao.getBumpsByLocation(location)
}

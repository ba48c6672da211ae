/*
 * Declares suspend operations on Bump records: insert, update, delete, lookups by id, by one user,
 * by a pair of users, by a since value or by location, and setting the synced flag by id.
 */
package com.ixtetra.domain.repository

import com.ixtetra.domain.model.Bump

interface BumpRepository {
    suspend fun insert(bump: Bump)
    suspend fun getById(id: String): Bump?
    suspend fun getAllForUser(userId: String): List<Bump>
    suspend fun getBumpsBetweenUsers(userAId: String, userBId: String): List<Bump>
    suspend fun getRecentBumps(userId: String, since: Long): List<Bump>
    suspend fun getBumpsByLocation(location: String): List<Bump>
    suspend fun update(bump: Bump)
    suspend fun delete(bump: Bump)
    suspend fun markBumpAsSynced(id: String, synced: Boolean)
}

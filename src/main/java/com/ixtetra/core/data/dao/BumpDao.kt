/*
 * Room DAO for the bumps table with string ids. It offers entity insert, update and delete, and
 * lookups by id, by user, by pair of users, by time and by location. It can also write the synced
 * flag of one bump.
 */
package com.ixtetra.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixtetra.core.model.Bump

/**
 * Bumps recorded between two users; a user's bumps are those where they are on either side.
 */
@Dao
interface BumpDao {
    /**
     * REPLACE means a bump whose id already exists overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bump: Bump)

    @Update
    suspend fun update(bump: Bump)

    @Delete
    suspend fun delete(bump: Bump)

    @Query("SELECT * FROM bumps WHERE id = :id")
    suspend fun getById(id: String): Bump?

    @Query("SELECT * FROM bumps WHERE userAId = :userId OR userBId = :userId ORDER BY timestamp DESC")
    suspend fun getAllForUser(userId: String): List<Bump>

    /**
     * Matches the pair in either order, so getBumpsBetweenUsers(a, b) and getBumpsBetweenUsers(b,
     * a) return the same rows.
     */
    @Query("SELECT * FROM bumps WHERE (userAId = :userAId AND userBId = :userBId) OR (userAId = :userBId AND userBId = :userAId) ORDER BY timestamp DESC")
    suspend fun getBumpsBetweenUsers(userAId: String, userBId: String): List<Bump>

    @Query("UPDATE bumps SET synced = :synced WHERE id = :id")
    suspend fun markBumpAsSynced(id: String, synced: Boolean)

    /**
     * since is inclusive, and unlike the other user queries the rows come back in no set order.
     */
    @Query("SELECT * FROM bumps WHERE (userAId = :userId OR userBId = :userId) AND timestamp >= :since")
    suspend fun getRecentBumps(userId: String, since: Long): List<Bump>

    @Query("SELECT * FROM bumps WHERE location = :location")
    suspend fun getBumpsByLocation(location: String): List<Bump>
}

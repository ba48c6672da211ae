/*
 * Fetches a user through ApiService and logs the outcome: a debug line on success, and error lines
 * for IllegalStateException or SecurityException, which are then rethrown unchanged.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.model.User
import com.ixtetra.core.network.ApiService
import com.ixtetra.core.util.Logger
import javax.inject.Inject

class NetworkRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val logger: Logger
) : NetworkRepository {
    /**
     * Only these two exception types are logged here; any other failure from the api call reaches
     * the caller with no log entry.
     */
    override suspend fun getUser(userId: String): User {
        return try {
            val user = apiService.getUser(userId)
            logger.d("NetworkRepositoryImpl", "getUser: User fetched with id $userId")
            user
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            throw e
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("NetworkRepositoryImpl", "getUser: Error fetching user with id $userId", e)
            throw e
        }
    }
}

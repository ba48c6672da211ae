/*
 * Wraps Firebase Installations calls in suspend functions that await the SDK task, log each
 * attempt under one tag and turn Firebase failures into null. The class keeps no state apart from
 * the logger, so its methods can be called in any order.
 */
package com.ixtetra.core.network

import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

@Singleton
class FirebaseInstallationsManager @Inject constructor(
    private val logger: Logger,
) {
    companion object {
        private const val TAG = "FirebaseInstallationsManager"
    }

    /**
     * Returns the installation ID, or null on a FirebaseException. Any other exception, including
     * coroutine cancellation, reaches the caller.
     */
    suspend fun getInstallationId(): String? {
        return try {
            logger.d(TAG, "Retrieving Firebase installation ID")
            val installationId = FirebaseInstallations.getInstance().id.await()
            logger.d(TAG, "Successfully retrieved installation ID")
            installationId
        } catch (e: FirebaseException) {
            logger.e(TAG, "Failed to retrieve Firebase installation ID", e)
            null
        }
    }

    suspend fun refreshInstallationId(): String? {
        return try {
            logger.d(TAG, "Refreshing Firebase installation ID")
            val installationId = FirebaseInstallations.getInstance().id.await()
            logger.d(TAG, "Successfully refreshed installation ID")
            installationId
        } catch (e: FirebaseException) {
            logger.e(TAG, "Failed to refresh Firebase installation ID", e)
            null
        }
    }

    suspend fun getAuthToken(forceRefresh: Boolean = false): String? {
        return try {
            logger.d(TAG, "Retrieving Firebase auth token (forceRefresh: $forceRefresh)")
            // With forceRefresh false the SDK may return a cached token that is still valid, while
            // true asks for a new one. Only the token string is returned.
            val tokenResult: InstallationTokenResult = FirebaseInstallations.getInstance()
                .getToken(forceRefresh)
                .await()
            logger.d(TAG, "Successfully retrieved auth token")
            tokenResult.token
        } catch (e: FirebaseException) {
            logger.e(TAG, "Failed to retrieve Firebase auth token", e)
            null
        }
    }
}

/*
 * Checks, builds and sends one location update to the "updateLocation" callable function.
 * validateLocationUpdateRequest fails if no user is signed in or foreground location permission is
 * lacking, prepareLocationUpdateData turns LocationUpdateParams into a nested request map, and
 * executeLocationUpdate sends that map and reports the outcome as a Result. The three are separate
 * public calls, so nothing in the class forces validation before sending, and it holds no mutable
 * state between them.
 */
package com.ixtetra.core.data.location

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger
import com.google.firebase.functions.FirebaseFunctions

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.tasks.await

/**
 * Handles location update network operations and data preparation.
 */
@Singleton
class LocationUpdateHandler @Inject constructor(
    private val authClient: AuthClient,
    private val permissionManager: LocationPermissionManager,
    private val logger: Logger,
) {
    
    /**
     * Data class to group location update parameters
     */
    data class LocationUpdateParams(
        val latitude: Double,
        val longitude: Double,
        val accuracy: Float?,
        val enableProximityDetection: Boolean
    )
    
    /**
     * Validates location update request and returns error message if invalid.
     */
    suspend fun validateLocationUpdateRequest(): Result<Unit> {
        /**
         * Only the first failing reason comes back: sign-in is checked before permission, so a
         * signed-out user without permission gets the authentication message.
         */
        val validationError = checkLocationUpdatePrerequisites()
        if (validationError != null) {
            logger.w("LocationUpdateHandler", validationError)
            return Result.failure(Exception(validationError))
        }
        return Result.success(Unit)
    }
    
    /**
     * Checks all prerequisites for location update.
     */
    private suspend fun checkLocationUpdatePrerequisites(): String? {
        // Check authentication
        authClient.currentUser()
            ?: return "No authenticated user for location update"
        
        // Check permissions
        if (!permissionManager.hasSufficientForegroundPermissions()) {
            return "Insufficient location permissions"
        }
        
        return null // No errors
    }
    
    /**
     * Prepares location update data for network request.
     */
    fun prepareLocationUpdateData(
        params: LocationUpdateParams
    ): Map<String, Any?> {
        // A null accuracy is kept as a null entry, and the timestamp is the device clock when the
        // map is built, not when it is sent.
        return hashMapOf(
            "location" to hashMapOf(
                "latitude" to params.latitude,
                "longitude" to params.longitude,
                "accuracy" to params.accuracy,
                "timestamp" to System.currentTimeMillis()
            ),
            "enableProximityDetection" to params.enableProximityDetection
        )
    }
    
    /**
     * Executes the location update network call.
     * Only IllegalStateException and SecurityException are turned into failures.
     */
    suspend fun executeLocationUpdate(
        functions: FirebaseFunctions,
        data: Map<String, Any?>
    ): Result<Unit> {
        return try {
            // await suspends until the callable task finishes; the returned payload is ignored, so
            // any completion counts as success.
            functions.getHttpsCallable("updateLocation")
                .call(data)
                .await()
            
            logger.d("LocationUpdateHandler", "Location updated successfully")
            Result.success(Unit)
            
        } catch (e: IllegalStateException) {
            // Exception types other than these two are not caught and reach the caller as thrown
            // exceptions.
            logger.e("Component", "Firebase not initialized", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("LocationUpdateHandler", "Failed to update location", e)
            
            // The SecurityException is replaced by a plain Exception carrying only a short
            // message, so callers see that text while the full cause is only logged.
            val errorMessage = getSecurityErrorMessage(e)
            
            Result.failure(Exception(errorMessage))
        }
    }

    private fun getSecurityErrorMessage(e: SecurityException): String {
        // Matching is a case-sensitive substring test on the message, and a null message falls
        // through to the default text; a message containing both keys yields "Authentication
        // required" because that branch comes first.
        return when {
            e.message?.contains("unauthenticated") == true -> "Authentication required"
            e.message?.contains("invalid-argument") == true -> "Invalid location data"
            else -> "Failed to update location"
        }
    }
}

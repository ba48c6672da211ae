/*
 * Reads and writes the signed-in user's proximity and location fields in Firestore. Each method
 * first asks the auth client for the current user. With nobody signed in it returns a failure,
 * false or null without touching Firestore. Otherwise it works on the "users" document keyed by
 * that uid. Writers send partial updates that stamp "lastUpdated" with a server timestamp, and
 * readers fetch the whole document and pick out one field. The Firestore instance is passed in on
 * every call, and only IllegalStateException and SecurityException are turned into results while
 * other exception types propagate to the caller.
 */
package com.ixtetra.core.data.location

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.model.ProximitySettings
import com.ixtetra.core.util.Logger
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles proximity and location settings management.
 *
 * Responsibilities:
 * - Update proximity detection settings
 * - Manage quiet hours configuration
 * - Clear location data
 */
@Singleton
class ProximitySettingsHandler @Inject constructor(
    private val authClient: AuthClient,
    private val logger: Logger
) {
    /**
     * Field names shared by the writers and the readers, so renaming one changes what both sides
     * see in the stored document.
     */
    companion object {
        private const val TAG = "ProximitySettingsHandler"
        private const val FIELD_PROXIMITY_DETECTION_ENABLED = "proximityDetectionEnabled"
        private const val FIELD_LAST_LOCATION_UPDATE = "lastLocationUpdate"
    }

    /**
     * Update proximity settings for current user.
     *
     * @param firestore Firestore instance
     * @param settings New proximity settings
     * @return Result indicating success or failure
     */
    suspend fun updateProximitySettings(
        firestore: FirebaseFirestore,
        settings: ProximitySettings
    ): Result<Unit> {
        return try {
            // The elvis return leaves the function directly with a failure instead of throwing, so
            // the catch blocks below never see the signed-out case.
            val currentUser = authClient.currentUser()
                ?: return Result.failure(Exception("User not authenticated"))

            // Keys are Firestore field names; updateFrequency is stored as the enum constant's
            // name string, so renaming a constant changes the stored value, and lastUpdated is
            // filled in by the server at write time.
            val updates = mapOf(
                "proximityThreshold" to settings.defaultThresholdMeters,
                "notificationCooldown" to settings.notificationCooldownMinutes,
                "friendProximityThresholds" to settings.friendSpecificThresholds,
                "quietHoursEnabled" to settings.quietHoursEnabled,
                "quietHoursStart" to settings.quietHoursStart,
                "quietHoursEnd" to settings.quietHoursEnd,
                "updateFrequency" to settings.updateFrequency.name,
                "lastUpdated" to FieldValue.serverTimestamp()
            )

            // update() changes only the listed fields and leaves the rest of the user document as
            // it is; await suspends until the write completes, so the log and success result come
            // after it.
            firestore.collection("users")
                .document(currentUser.uid)
                .update(updates)
                .await()

            logger.d(TAG, "Proximity settings updated")
            Result.success(Unit)
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            // Security errors are logged twice, once with the generic message and once under this
            // class's tag with the method-specific message.
            logger.e(TAG, "Failed to update proximity settings", e)
            Result.failure(e)
        }
    }

    /**
     * Enable or disable proximity detection.
     *
     * @param firestore Firestore instance
     * @param enabled Whether to enable proximity detection
     * @return Result indicating success or failure
     */
    suspend fun setProximityDetectionEnabled(
        firestore: FirebaseFirestore,
        enabled: Boolean
    ): Result<Unit> {
        return try {
            val currentUser = authClient.currentUser()
                ?: return Result.failure(Exception("User not authenticated"))

            // Writes the flag together with lastUpdated in one update, so both change in the same
            // write.
            firestore.collection("users")
                .document(currentUser.uid)
                .update(
                    mapOf(
                        FIELD_PROXIMITY_DETECTION_ENABLED to enabled,
                        "lastUpdated" to FieldValue.serverTimestamp()
                    )
                )
                .await()

            logger.d(TAG, "Proximity detection enabled: $enabled")
            Result.success(Unit)
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e(TAG, "Failed to set proximity detection", e)
            Result.failure(e)
        }
    }

    /**
     * Check if proximity detection is enabled for current user.
     * A missing flag counts as enabled; errors count as disabled.
     *
     * @param firestore Firestore instance
     * @return true if proximity detection is enabled
     */
    suspend fun isProximityDetectionEnabled(
        firestore: FirebaseFirestore
    ): Boolean {
        return try {
            // Signed out counts as disabled, unlike a signed-in user whose document lacks the
            // flag.
            val currentUser = authClient.currentUser()
                ?: return false

            val doc = firestore.collection("users")
                .document(currentUser.uid)
                .get()
                .await()

            // Yields true when the document does not exist (data is null), when the field is
            // absent, or when it holds a non-Boolean; only a stored Boolean is returned as is.
            doc.data?.get(FIELD_PROXIMITY_DETECTION_ENABLED) as? Boolean ?: true
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            false
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e(TAG, "Failed to check proximity detection status", e)
            false
        }
    }

    /**
     * Get last location update time for current user.
     *
     * @param firestore Firestore instance
     * @return Timestamp in milliseconds or null
     */
    suspend fun getLastLocationUpdateTime(
        firestore: FirebaseFirestore
    ): Long? {
        return try {
            val currentUser = authClient.currentUser()
                ?: return null

            val doc = firestore.collection("users")
                .document(currentUser.uid)
                .get()
                .await()

            // A Long is passed through as epoch milliseconds. A Timestamp goes through Date, so
            // Timestamp(1, 500000000) gives 1500. Null, absent or any other type gives null.
            val lastUpdate = doc.data?.get(FIELD_LAST_LOCATION_UPDATE)
            when (lastUpdate) {
                is Long -> lastUpdate
                is Timestamp -> lastUpdate.toDate().time
                else -> null
            }
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            null
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e(TAG, "Failed to get last location update time", e)
            null
        }
    }

    /**
     * Clear all location data for current user.
     *
     * @param firestore Firestore instance
     * @return Result indicating success or failure
     */
    suspend fun clearLocationData(
        firestore: FirebaseFirestore
    ): Result<Unit> {
        return try {
            // Deletes the userLocations document first, then updates the user document; if the
            // second write throws, the location document is already gone.
            val currentUser = authClient.currentUser()
                ?: return Result.failure(Exception("User not authenticated"))

            // Delete from userLocations collection
            firestore.collection("userLocations")
                .document(currentUser.uid)
                .delete()
                .await()

            // Clear location fields from user document
            firestore.collection("users")
                .document(currentUser.uid)
                .update(
                    mapOf(
                        FIELD_PROXIMITY_DETECTION_ENABLED to false,
                        FIELD_LAST_LOCATION_UPDATE to null,
                        "lastUpdated" to FieldValue.serverTimestamp()
                    )
                )
                .await()

            // Reached only after both writes finish. The flag is now stored as false and
            // lastLocationUpdate as null, so the two readers above return false and null for this
            // user afterwards.
            logger.d(TAG, "Location data cleared")
            Result.success(Unit)
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            // Either caught type becomes a failure carrying the original exception, so callers can
            // inspect it.
            logger.e("Component", "Security error", e)
            logger.e(TAG, "Failed to clear location data", e)
            Result.failure(e)
        }
    }
}

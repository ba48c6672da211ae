/*
 * Exposes proximity and location settings to the settings feature by forwarding each call to one
 * injected repository and turning a fixed pair of exception types into a fallback value. Read
 * methods return null or false on a caught failure. Write methods return Result.failure. Each
 * caught error is logged under one tag. Exception types outside each method's pair reach the
 * caller. The class holds no state of its own beyond its collaborators, so its methods can be
 * called in any order. observeFriends instead attaches a catch operator to the repository's flow.
 */
package com.ixtetra.feature.settings

import com.ixtetra.core.data.friends.FriendQueryRepository
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.data.location.LocationUtilityRepository
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.data.location.ProximityThresholdRepository
import com.ixtetra.core.model.Friend
import com.ixtetra.core.model.ProximitySettings
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Use case for managing proximity detection settings and operations.
 * Provides domain-level logic for proximity detection management.
 */
class ProximityInteractor @Inject constructor(
    private val proximitySettingsRepository: ProximitySettingsRepository,
    private val proximityThresholdRepository: ProximityThresholdRepository,
    private val locationUtilityRepository: LocationUtilityRepository,
    private val locationUpdateRepository: LocationUpdateRepository,
    private val friendQueryRepository: FriendQueryRepository,
    private val logger: Logger
) {
    private companion object {
        /**
         * Every log line in this class uses this tag, so its entries can be filtered together.
         */
        private const val TAG = "ProximityInteractor"
    }

    /**
     * Get proximity detection settings
     */
    suspend fun getProximitySettings(): ProximitySettings? {
        return try {
            // A null result can mean the repository itself returned null or that one of the two
            // caught exceptions occurred; callers cannot tell these apart.
            proximitySettingsRepository.getProximitySettings()
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error getting proximity settings", e)
            null
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid argument getting proximity settings", e)
            null
        }
    }

    /**
     * Update proximity detection settings
     */
    suspend fun updateProximitySettings(settings: ProximitySettings): Result<Unit> {
        return try {
            // The repository's own Result is returned unchanged, so failures it reports without
            // throwing pass straight through; only thrown exceptions are wrapped below.
            proximitySettingsRepository.updateProximitySettings(settings)
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Firebase not initialized", e)
            // Result.failure keeps the original exception, so callers can still check its type or
            // message.
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error updating proximity settings", e)
            Result.failure(e)
        }
    }

    /**
     * Enable or disable proximity detection
     */
    suspend fun setProximityDetectionEnabled(enabled: Boolean): Result<Unit> {
        return try {
            // Only SecurityException and IllegalArgumentException are converted here. Any other
            // exception thrown by the repository propagates out of this suspend call.
            proximitySettingsRepository.setProximityDetectionEnabled(enabled)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error setting proximity detection", e)
            Result.failure(e)
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid argument setting proximity detection", e)
            Result.failure(e)
        }
    }

    /**
     * Update proximity threshold for a specific friend
     */
    suspend fun updateProximityThreshold(friendId: String, thresholdMeters: Int): Result<Unit> {
        return try {
            // Neither friendId nor thresholdMeters is checked here, so an empty id or a zero or
            // negative threshold is passed to the repository as given.
            proximityThresholdRepository.updateProximityThreshold(friendId, thresholdMeters)
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Firebase not initialized", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error updating proximity threshold", e)
            Result.failure(e)
        }
    }

    /**
     * Get last location update time
     */
    suspend fun getLastLocationUpdateTime(): Long? {
        return try {
            // As with the settings read, null covers both "no time recorded" from the repository
            // and a caught failure.
            locationUpdateRepository.getLastLocationUpdateTime()
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error getting last location time", e)
            null
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Illegal state getting last location time", e)
            null
        }
    }

    /**
     * Check if location services are available
     */
    suspend fun isLocationAvailable(): Boolean {
        return try {
            // A false result merges "location unavailable" with "the check threw", so false does
            // not prove that location is off.
            locationUtilityRepository.isLocationAvailable()
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error checking location availability", e)
            false
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid argument checking location availability", e)
            false
        }
    }

    /**
     * Clear location data
     */
    suspend fun clearLocationData(): Result<Unit> {
        return try {
            // The caught exception types differ from those in isLocationAvailable, although both
            // call the same repository.
            locationUtilityRepository.clearLocationData()
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Firebase not initialized", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error clearing location data", e)
            Result.failure(e)
        }
    }

    /**
     * Observe friends, emitting an empty list on error
     */
    fun observeFriends(): Flow<List<Friend>> {
        // The catch operator only intercepts exceptions from the repository flow upstream, not
        // exceptions thrown by whoever collects it.
        return friendQueryRepository.getFriends()
            .catch { exception ->
                logger.e(TAG, "Error observing friends", exception)
                // After this empty list is emitted, the flow completes. No further friend updates
                // arrive unless the caller collects observeFriends again.
                emit(emptyList())
            }
    }
}

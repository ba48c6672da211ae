package com.ixtetra.feature.home.interactor

import android.content.Context
import android.location.Location
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.util.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.tasks.await

/**
 * Handles immediate location requests with timeout and persistence.
 *
 * This handler encapsulates all the logic for requesting a single location
 * update immediately (vs. periodic background updates), updating the
 * location flow for real-time observers, and persisting the result to repository.
 *
 * The handler includes a 10-second timeout to prevent indefinite waiting and
 * automatically persists successful results to LocationUpdateRepository.
 */
class ImmediateLocationHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val fusedLocationClient: FusedLocationProviderClient,
    private val locationUpdateRepository: LocationUpdateRepository,
    private val logger: Logger
) {
    companion object {
        private const val TAG = "ImmediateLocationHandler"
        private const val IMMEDIATE_LOCATION_TIMEOUT_MS = 10_000L // 10 seconds
    }

    /**
     * Requests a single location update with timeout.
     *
     * This method:
     * 1. Uses FusedLocationProviderClient.getCurrentLocation()
     * 2. Sets PRIORITY_BALANCED_POWER_ACCURACY
     * 3. Applies 10-second timeout
     * 4. If successful:
     *    - Updates currentLocationFlow with fresh coordinates
     *    - Stores location in LocationUpdateRepository
     * 5. If timeout or error:
     *    - Logs failure
     *    - Returns failure result
     *
     * @return Result containing Pair<latitude, longitude> on success, exception on failure
     */
    suspend fun requestImmediateLocation(): Result<Pair<Double, Double>> = try {
        logger.i(TAG, "🎯 Starting immediate location request (timeout: ${IMMEDIATE_LOCATION_TIMEOUT_MS}ms)")

        // Use withTimeoutOrNull for cleaner timeout handling
        val location = fetchLocationWithTimeout()

        if (location != null) {
            handleSuccessfulLocation(location)
        } else {
            // Reached both on timeout and when the client returned no location, so both cases are
            // reported with the timeout message.
            handleLocationTimeout()
        }

    } catch (e: SecurityException) {
        logger.e(TAG, "🔒 SecurityException requesting immediate location - permission denied", e)
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Other exceptions become a failure Result instead of propagating to the caller.
        logger.e(TAG, "💥 Unexpected error requesting immediate location", e)
        Result.failure(e)
    }

    /**
     * Fetches location with timeout using withTimeoutOrNull.
     * Returns null on timeout instead of throwing.
     */
    private suspend fun fetchLocationWithTimeout(): Location? =
        withTimeoutOrNull(IMMEDIATE_LOCATION_TIMEOUT_MS) {
            try {
                // With a null cancellation token, reaching the timeout only stops waiting on the
                // task. The client may also complete with a null Location, which reaches the
                // caller as null just like a timeout.
                fusedLocationClient.getCurrentLocation(
                    Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                    null // No cancellation token needed
                ).await()
            } catch (e: SecurityException) {
                logger.e(TAG, "🔒 SecurityException in FusedLocationClient.getCurrentLocation", e)
                // Logged here and again by the caller. Rethrowing lets it pass out of
                // withTimeoutOrNull to the SecurityException branch, which returns it as a
                // failure.
                throw e // Re-throw to be caught by outer handler
            }
        }

    /**
     * Handles successful location fetch by updating flows and repository.
     */
    private suspend fun handleSuccessfulLocation(location: Location): Result<Pair<Double, Double>> {
        logger.i(
            TAG,
            "✅ Immediate location SUCCESS: lat=${location.latitude}, lon=${location.longitude}, accuracy=${location.accuracy}m, provider=${location.provider}"
        )

        // Update current location flow for real-time observers
        updateCurrentLocationFlow(location)

        // Store location in repository
        storeLocationInRepository(location)

        // Success is returned even if the flow update or the repository write failed, since both
        // only log their errors.
        return Result.success(Pair(location.latitude, location.longitude))
    }

    /**
     * Updates the current location flow with the fresh location.
     * Logs success/failure for debugging.
     */
    private suspend fun updateCurrentLocationFlow(location: Location) {
        // The flow is updated before storing, so observers get the fix even when persisting it
        // fails.
        try {
            locationUpdateRepository.updateCurrentLocation(location)
            logger.d(TAG, "📡 Current location flow updated with immediate result")
        } catch (e: Exception) {
            logger.e(TAG, "Failed to update current location flow with immediate location", e)
            // Don't fail the entire operation just because flow update failed
        }
    }

    /**
     * Stores the location in LocationUpdateRepository.
     * Logs success/failure for debugging.
     */
    private suspend fun storeLocationInRepository(location: Location) {
        try {
            // Failure can arrive as a failed Result or as a thrown exception, and both are only
            // logged.
            locationUpdateRepository.updateLocation(
                latitude = location.latitude,
                longitude = location.longitude,
                accuracy = location.accuracy
            ).onSuccess {
                logger.i(TAG, "💾 Location stored in repository successfully")
            }.onFailure { e ->
                logger.e(TAG, "❌ Failed to store location in repository", e)
                // Location wasn't stored but we still have it in currentLocationFlow for immediate UI use
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, "❌ Failed to store location in repository", e)
        }
    }

    /**
     * Handles location request timeout.
     * Logs the timeout event and returns failure result.
     */
    private fun handleLocationTimeout(): Result<Pair<Double, Double>> {
        logger.w(TAG, "⏱️ Immediate location request TIMED OUT after ${IMMEDIATE_LOCATION_TIMEOUT_MS}ms")
        return Result.failure(
            Exception("Location request timed out after ${IMMEDIATE_LOCATION_TIMEOUT_MS}ms")
        )
    }
}

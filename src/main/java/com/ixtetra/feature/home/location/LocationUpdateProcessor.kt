/*
 * Turns location fixes into Home screen state and runs user-requested location refreshes.
 * handleLocationUpdate checks permission, whether location services are on, and whether
 * coordinates are present. If all pass, processValidLocationUpdate looks up a place name and
 * country code, writes them through LocationStateManager, then schedules a server timestamp
 * refresh. The processor keeps no state of its own: all UI state goes through the caller's
 * callbacks and state manager, so each call must be given the same scope, callbacks and permission
 * flags. Immediate and manual requests run on the given scope and report their outcome by log or
 * toast.
 */
package com.ixtetra.feature.home.location

import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.HomeContract
import com.ixtetra.feature.home.interactor.LocationInteractor
import java.io.IOException
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles location update processing logic
 * Responsible for processing location updates and managing location state
 */
class LocationUpdateProcessor @Inject constructor(
    private val locationInteractor: LocationInteractor,
    private val logger: Logger,
    private val clock: Clock,
) {
    companion object {
        private const val TAG = "LocationUpdateProcessor"
    }

    /**
     * Handles location update processing with proper validation and error handling
     *
     * @param coordinates Pair of latitude/longitude or null
     * @param hasForegroundLocationAccess Whether app has foreground location permission
     * @param scope CoroutineScope for async operations
     * @param callbacks State management callbacks
     * @param stateManager Location state manager for updates
     * @param canShowPermissionRationale Whether permission rationale can be shown
     */
    suspend fun handleLocationUpdate(
        coordinates: Pair<Double, Double>?,
        hasForegroundLocationAccess: Boolean,
        scope: CoroutineScope,
        callbacks: HomeLocationController.Callbacks,
        stateManager: LocationStateManager,
        canShowPermissionRationale: Boolean,
    ) {
        // A rejected update changes no state, so whatever location is already shown stays in
        // place.
        if (!shouldProcessLocationUpdate(coordinates, hasForegroundLocationAccess)) {
            return
        }

        // The force unwrap is reached only after shouldProcessLocationUpdate returned true, which
        // needs non-null coordinates, so it cannot fail here.
        val (latitude, longitude) = coordinates!!
        processValidLocationUpdate(
            latitude,
            longitude,
            scope,
            callbacks,
            stateManager,
            canShowPermissionRationale,
            hasForegroundLocationAccess,
        )
    }

    /**
     * Checks if location update should be processed based on permissions and coordinates
     */
    suspend fun shouldProcessLocationUpdate(
        coordinates: Pair<Double, Double>?,
        hasForegroundLocationAccess: Boolean,
    ): Boolean {
        // Checks run in a fixed order and stop at the first failure. For example, null coordinates
        // with access denied log only the permission message, and the interactor is never asked
        // about services.
        if (!hasForegroundLocationAccess) {
            logger.d(TAG, "Ignoring location update because foreground access is not granted")
            return false
        }

        if (!locationInteractor.isLocationServicesEnabled()) {
            logger.d(TAG, "Ignoring location update because services are disabled")
            return false
        }

        if (coordinates == null) {
            logger.d(TAG, "Location update returned null coordinates")
            return false
        }

        return true
    }

    /**
     * Clears location state
     */
    fun clearLocationState(
        scope: CoroutineScope,
        callbacks: HomeLocationController.Callbacks,
        stateManager: LocationStateManager,
        canShowPermissionRationale: Boolean,
        hasForegroundLocationAccess: Boolean,
    ) {
        // Both fields are cleared in one state update before the state manager recomputes its
        // location UI state with the same permission flags.
        callbacks.updateState { state ->
            state.copy(
                locationDisplayText = null,
                lastLocationUpdateTime = null,
            )
        }
        stateManager.updateLocationUiState(
            scope,
            callbacks,
            canShowPermissionRationale,
            hasForegroundLocationAccess,
        )
    }

    /**
     * Processes a valid location update by fetching location info and updating state
     */
    suspend fun processValidLocationUpdate(
        latitude: Double,
        longitude: Double,
        scope: CoroutineScope,
        callbacks: HomeLocationController.Callbacks,
        stateManager: LocationStateManager,
        canShowPermissionRationale: Boolean,
        hasForegroundLocationAccess: Boolean,
    ) {
        try {
            // Any of the three caught exception types thrown by this lookup skips both the state
            // update and the refresh scheduling below.
            val (locationName, countryCode) =
                locationInteractor.getLocationInfo(latitude, longitude)
            // The interactor's recorded update time is used when present. When it returns null,
            // the current clock time in epoch milliseconds is used instead, so the state always
            // gets a non-null lastUpdated.
            val timestamp = locationInteractor.getLastLocationUpdateTime() ?: clock.millis()

            // The resolved state is written before the refresh is scheduled. If
            // updateLocationState throws one of the caught types, no refresh is scheduled.
            stateManager.updateLocationState(
                scope,
                callbacks,
                LocationStateManager.LocationStateParams(
                    latitude = latitude,
                    longitude = longitude,
                    locationName = locationName,
                    countryCode = countryCode,
                    lastUpdated = timestamp,
                ),
                canShowPermissionRationale,
                hasForegroundLocationAccess,
            )

            stateManager.scheduleServerTimestampRefresh(
                scope,
                callbacks,
                canShowPermissionRationale,
                hasForegroundLocationAccess,
            )
        } catch (e: IOException) {
            // Only IOException, IllegalStateException and SecurityException are caught. Any other
            // exception reaches the caller of handleLocationUpdate.
            logger.e(TAG, "I/O error processing location update", e)
            // Location update failures are non-fatal
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Illegal state error processing location update", e)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error processing location update", e)
        }
    }

    /**
     * Requests an immediate one-time location update
     */
    suspend fun requestImmediateLocationUpdate(
        scope: CoroutineScope,
        callbacks: HomeLocationController.Callbacks,
    ) {
        // Check if location services are enabled and we have permissions
        if (!locationInteractor.hasSufficientForegroundPermissions()) {
            // Permission is checked before services here, the reverse of the order in
            // handleManualSyncRequest.
            logger.w(TAG, "Cannot request immediate location - insufficient permissions")
            return
        }

        if (!locationInteractor.isLocationServicesEnabled()) {
            logger.w(TAG, "Cannot request immediate location - services disabled")
            return
        }

        // The request runs in a launched coroutine, so this function returns before the location
        // arrives. The result is only logged, and no state or event is emitted from here.
        scope.launch {
            // Request immediate location update
            val locationResult = locationInteractor.requestImmediateLocation()

            if (locationResult.isSuccess) {
                logger.d(TAG, "✅ Immediate location update successful")
            } else {
                val error = locationResult.exceptionOrNull()
                // A failed Result carries its exception, but the message can be null, in which
                // case the log shows "null".
                logger.w(TAG, "⚠️ Immediate location update failed: ${error?.message}")
            }
        }
    }

    /**
     * Handles manual location sync request
     */
    fun handleManualSyncRequest(
        scope: CoroutineScope,
        callbacks: HomeLocationController.Callbacks,
    ) {
        // Everything runs inside the launched coroutine, so the loading flag is set only once the
        // coroutine starts, not when this method is called.
        scope.launch {
            callbacks.updateState { it.copy(isManualSyncLoading = true) }

            // Services are checked before permission. With services off, the user sees the
            // services toast even if permission is also missing.
            try {
                logger.d(TAG, "Manual location sync requested")

                // Check if location services are enabled first
                if (!locationInteractor.isLocationServicesEnabled()) {
                    logger.w(TAG, "Manual sync failed - location services disabled")
                    callbacks.emitEvent(
                        HomeContract.Event.ShowToast("Location services are disabled. Please enable location."),
                    )
                } else if (locationInteractor.hasSufficientForegroundPermissions()) {
                    // We have permissions, request immediate update
                    val result = locationInteractor.requestImmediateLocation()

                    // A failed Result becomes a toast here and is not thrown. Only exceptions
                    // thrown directly by the interactor calls reach the catch blocks below.
                    if (result.isSuccess) {
                        callbacks.emitEvent(HomeContract.Event.ShowToast("Location updated"))
                    } else {
                        callbacks.emitEvent(HomeContract.Event.ShowToast("Unable to get location"))
                    }
                } else {
                    // We don't have sufficient permissions
                    logger.w(TAG, "Manual sync failed - insufficient permissions")
                    callbacks.emitEvent(HomeContract.Event.ShowToast("Location permission required"))
                }
            } catch (e: SecurityException) {
                logger.e(TAG, "Security error syncing location", e)
                callbacks.emitEvent(HomeContract.Event.ShowToast("Location sync failed"))
            } catch (e: IllegalStateException) {
                logger.e(TAG, "Illegal state error syncing location", e)
                callbacks.emitEvent(HomeContract.Event.ShowToast("Location sync failed"))
            } catch (e: IOException) {
                logger.e(TAG, "I/O error syncing location", e)
                callbacks.emitEvent(HomeContract.Event.ShowToast("Location sync failed"))
            } finally {
                // Because this is in finally, the loading flag is cleared on every path: success,
                // each toast branch, a caught exception, or an exception that escapes the catches.
                callbacks.updateState { it.copy(isManualSyncLoading = false) }
            }
        }
    }
}

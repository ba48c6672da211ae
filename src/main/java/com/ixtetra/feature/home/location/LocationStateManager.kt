package com.ixtetra.feature.home.location

import com.ixtetra.feature.home.state.LocationStateInputs
import com.ixtetra.feature.home.state.SyncStatusFormatter
import com.google.firebase.FirebaseException
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Manages location state updates for the home screen.
 * 
 * Responsibilities:
 * - Formatting location data for UI
 * - Updating UI state based on location changes
 */
class LocationStateManager @Inject constructor(
    private val dependencies: LocationStateManagerDependencies
) {
    
    companion object {
        private const val TAG = "LocationStateManager"
    }

    /**
     * Parameters for updating location state.
     */
    data class LocationStateParams(
        val latitude: Double,
        val longitude: Double,
        val locationName: String?,
        val countryCode: String?,
        val lastUpdated: Long
    )
    
    /**
     * Updates the location state in the controller's UI state.
     * Handles location data changes and triggers UI state updates.
     * 
     * @param scope The coroutine scope for async operations
     * @param callbacks Callbacks for state updates and business logic
     * @param params Location data parameters
     * @param canShowPermissionRationale Current permission rationale state
     * @param hasForegroundLocationAccess Current foreground location access state
     */
    fun updateLocationState(
        scope: CoroutineScope,
        callbacks: HomeLocationController.Callbacks,
        params: LocationStateParams,
        canShowPermissionRationale: Boolean,
        hasForegroundLocationAccess: Boolean
    ) {
        /**
         * The raw fields must be written before the UI state is rebuilt, because
         * buildLocationStateInputs reads them back through currentState(). If the order is
         * swapped, the caption is formatted from the old timestamp and place name.
         */
        callbacks.updateState { 
            it.copy(
                latitude = params.latitude,
                longitude = params.longitude,
                placeName = params.locationName,
                countryCode = params.countryCode,
                lastLocationTimestampMs = params.lastUpdated
            )
        }
        
        // Update LocationUiState
        updateLocationUiState(scope, callbacks, canShowPermissionRationale, hasForegroundLocationAccess)
    }

    
    /**
     * Updates the LocationUiState in the controller's UI state.
     * Maps the current location state to LocationUiState and updates the controller's state.
     * 
     * @param scope The coroutine scope for UI updates
     * @param callbacks Callbacks for state updates and business logic
     * @param canShowPermissionRationale Current permission rationale state
     * @param hasForegroundLocationAccess Current foreground location access state
     */
    fun updateLocationUiState(
        scope: CoroutineScope,
        callbacks: HomeLocationController.Callbacks,
        canShowPermissionRationale: Boolean,
        hasForegroundLocationAccess: Boolean
    ) {
        // This work is launched because building the inputs suspends while reading preferences. If
        // building or mapping fails, the error is logged and the previous locationUiState stays as
        // it was.
        scope.launch {
            runCatching {
                buildLocationStateInputs(callbacks, canShowPermissionRationale, hasForegroundLocationAccess)
            }.map { inputs ->
                dependencies.locationStateMapper.mapToUiState(inputs)
            }.onSuccess { locationUiState ->
                callbacks.updateState { it.copy(locationUiState = locationUiState) }
            }.onFailure { e ->
                dependencies.logger.e(TAG, "Error updating LocationUiState", e)
                // Keep the existing locationUiState on error
            }
        }
    }
    
    /**
     * Refreshes the UI with the server timestamp after a short delay, if one is available.
     * 
     * @param scope The coroutine scope for async operations
     * @param callbacks Callbacks for state updates and business logic
     * @param canShowPermissionRationale Current permission rationale state
     * @param hasForegroundLocationAccess Current foreground location access state
     */
    fun scheduleServerTimestampRefresh(
        scope: CoroutineScope,
        callbacks: HomeLocationController.Callbacks,
        canShowPermissionRationale: Boolean,
        hasForegroundLocationAccess: Boolean
    ) {
        scope.launch {
            try {
                // Waits 800 ms before asking for the server time. Until then the client timestamp
                // written by updateLocationState stays in the state.
                delay(800)
                val serverTime = dependencies.locationInteractor.getLastLocationUpdateTime()
                
                // A null, zero or negative server time is ignored, so the client timestamp is
                // kept.
                if (serverTime != null && serverTime > 0) {
                    dependencies.logger.d(TAG, "🔄 Refreshing with server timestamp: $serverTime")
                    callbacks.updateState { it.copy(lastLocationTimestampMs = serverTime) }
                    // Rebuilds the UI state so the caption is derived from the server timestamp
                    // just stored.
                    updateLocationUiState(scope, callbacks, canShowPermissionRationale, hasForegroundLocationAccess)
                }
            } catch (e: IOException) {
                dependencies.logger.e(TAG, "I/O error refreshing server timestamp, using client time", e)
            } catch (e: IllegalStateException) {
                dependencies.logger.e(TAG, "Illegal state error refreshing server timestamp, using client time", e)
            } catch (e: FirebaseException) {
                dependencies.logger.e(TAG, "Firebase error refreshing server timestamp, using client time", e)
            }
            // Keep the client timestamp on error
        }
    }
    
    /**
     * Builds the input data for the LocationStateMapper.
     * Extracts all necessary state from various sources.
     * 
     * @param callbacks Callbacks for state updates and business logic
     * @param canShowPermissionRationale Current permission rationale state
     * @param hasForegroundLocationAccess Current foreground location access state
     * @return LocationStateInputs with all necessary data
     */
    private suspend fun buildLocationStateInputs(
        callbacks: HomeLocationController.Callbacks,
        canShowPermissionRationale: Boolean,
        hasForegroundLocationAccess: Boolean
    ): LocationStateInputs {
        // This takes a one-off snapshot of the current permission and preference values. Later
        // changes are not observed here and need another call.
        val permissionState = dependencies.permissionManager.permissionState.value
        val servicesEnabled = dependencies.locationInteractor.isLocationServicesEnabled()
        val hasRequestedBefore = dependencies.homePreferences.hasRequestedLocationPermission.first()
        
        // The state is read after the suspending calls, so it includes updates made while they
        // ran.
        val currentState = callbacks.currentState()
        
        // Location only counts as available when services are enabled and foreground access is
        // granted.
        val syncStatusOutput = SyncStatusFormatter.formatSyncStatus(
            lastSyncedEpochMs = currentState.lastLocationTimestampMs,
            placeName = currentState.placeName,
            clock = dependencies.clock,
            isLocationEnabled = servicesEnabled && hasForegroundLocationAccess
        )
        
        return LocationStateInputs(
            permissionState = permissionState,
            isLocationServicesEnabled = servicesEnabled,
            hasRequestedPermissionBefore = hasRequestedBefore,
            canShowPermissionRationale = canShowPermissionRationale,
            lastSyncedMs = currentState.lastLocationTimestampMs,
            placeName = currentState.placeName,
            latitude = currentState.latitude,
            longitude = currentState.longitude,
            syncCaption = syncStatusOutput.caption,
            a11ySyncCaption = syncStatusOutput.a11yCaption,
        )
    }
}

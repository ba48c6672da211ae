/*
 * Holds the location-permission screen's state and its one-shot events, built from
 * LocationPermissionManager and the stored proximity settings. A collector started in init
 * rebuilds the grant fields and the battery impact each time the manager's permissionState emits.
 * reloadProximitySettings supplies the update frequency the impact also depends on, and each path
 * recomputes the impact from the other path's latest value. Permission results go to the manager,
 * whose chosen next step becomes an event that the screen clears with clearEvent once handled.
 */
package com.ixtetra.feature.settings.permissions

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.permission.LocationPermissionFlow
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.settings.BatteryImpactCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the Settings location-permission screen: the current grant, the background step to
 * offer, and the battery impact of the stored update frequency.
 */
@HiltViewModel
class LocationPermissionViewModel @Inject constructor(
    private val locationPermissionManager: LocationPermissionManager,
    private val proximitySettingsRepository: ProximitySettingsRepository,
    private val logger: Logger,
) : ViewModel() {

    /**
     * Holds the default LocationPermissionUiState until the first permissionState emission or
     * frequency load.
     */
    private val _uiState = MutableStateFlow(LocationPermissionUiState())
    val uiState: StateFlow<LocationPermissionUiState> = _uiState.asStateFlow()

    /** One pending event for the screen; null once handled (see [clearEvent]). */
    private val _events = MutableStateFlow<LocationPermissionEvent?>(null)
    /**
     * A StateFlow does not re-emit a value equal to its current one, so the same event can only
     * reach the screen again after clearEvent resets it to null.
     */
    val events: StateFlow<LocationPermissionEvent?> = _events.asStateFlow()

    init {
        viewModelScope.launch {
            locationPermissionManager.permissionState.collect { state ->
                _uiState.update {
                    // Read once so that hasBackgroundPermission and the impact computed from it
                    // agree.
                    val hasBackground = locationPermissionManager.hasBackgroundPermission()
                    it.copy(
                        permissionState = state,
                        hasSufficientForegroundPermissions = locationPermissionManager.hasSufficientForegroundPermissions(),
                        hasBackgroundPermission = hasBackground,
                        backgroundPermissionLabel = locationPermissionManager.getBackgroundPermissionOptionLabel(),
                        batteryImpact = BatteryImpactCalculator.calculateImpact(hasBackground, it.updateFrequency),
                    )
                }
            }
        }
    }

    fun getForegroundPermissions(): Array<String> = LocationPermissionManager.FOREGROUND_PERMISSIONS

    fun updatePermissionState() {
        // This only delegates; the grant fields in uiState change only when permissionState emits
        // to the collector in init.
        locationPermissionManager.updatePermissionState()
    }

    /** Re-reads the stored update frequency, which sets the battery impact shown. */
    fun reloadProximitySettings() {
        viewModelScope.launch {
            // A failed load is logged and yields null, as does a missing frequency; either way the
            // launch returns and uiState keeps its previous frequency and impact.
            val frequency = runCatching { proximitySettingsRepository.getProximitySettings() }
                .onFailure { logger.e(TAG, "Failed to load proximity settings", it) }
                .getOrNull()?.updateFrequency ?: return@launch
            _uiState.update {
                it.copy(
                    updateFrequency = frequency,
                    batteryImpact = BatteryImpactCalculator.calculateImpact(it.hasBackgroundPermission, frequency),
                )
            }
        }
    }

    fun handleForegroundPermissionResult(grants: Map<String, Boolean>) {
        // The manager decides the next step; this when covers each LocationPermissionFlow value
        // and turns only the first two into events.
        when (locationPermissionManager.handleForegroundPermissionResult(grants)) {
            LocationPermissionFlow.RequestBackgroundDialog ->
                _events.value = LocationPermissionEvent.RequestBackgroundPermission
            LocationPermissionFlow.OpenSettings ->
                _events.value = LocationPermissionEvent.OpenSettings(openBackgroundSettings())
            // No event for Complete; the new grant reaches uiState through the permissionState
            // collector.
            LocationPermissionFlow.Complete -> logger.d(TAG, "Foreground permission flow complete")
        }
    }

    fun handleBackgroundPermissionResult(isGranted: Boolean) {
        // No event follows a background result; any change in the grant shows up only through
        // permissionState.
        locationPermissionManager.handleBackgroundPermissionResult(isGranted)
    }

    fun openBackgroundSettings(): Intent = locationPermissionManager.openBackgroundSettings()

    fun clearEvent() {
        _events.value = null
    }

    companion object {
        private const val TAG = "LocationPermissionViewModel"
    }
}

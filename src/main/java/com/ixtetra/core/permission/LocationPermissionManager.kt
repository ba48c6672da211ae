package com.ixtetra.core.permission

import android.Manifest
import android.content.Intent
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Centralized manager for location permission flows
 */
@Singleton
class LocationPermissionManager @Inject constructor(
    private val permissionChecker: LocationPermissionChecker,
    private val flowCoordinator: LocationPermissionFlowCoordinator,
    private val logger: Logger
) {
    
    companion object {
        private const val TAG = "LocationPermissionManager"
        
        // Required permissions for different states
        val FOREGROUND_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        
        const val BACKGROUND_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION
    }
    
    /**
     * Holds None only until init runs. After that it changes only when updatePermissionState is
     * called, not by itself when grants change.
     */
    private val _permissionState = MutableStateFlow(LocationPermissionState.None)
    val permissionState: StateFlow<LocationPermissionState> = _permissionState.asStateFlow()
    
    init {
        // init runs after the property initialisers above, so _permissionState already exists when
        // this writes to it.
        updatePermissionState()
    }
    
    /**
     * Get current permission state
     */
    fun current(): LocationPermissionState = permissionChecker.getCurrentState()
    
    /**
     * Update the permission state flow
     */
    fun updatePermissionState() {
        val currentState = current()
        _permissionState.value = currentState
        logger.d(TAG, "Permission state updated: $currentState")
    }
    
    /**
     * Request foreground permissions
     */
    fun requestForeground() {
        // Only logs; the permission request itself is not made here
        logger.d(TAG, "Requesting foreground location permissions")
    }
    
    /**
     * Open background location settings
     */
    fun openBackgroundSettings(): Intent = flowCoordinator.createBackgroundSettingsIntent()
    
    /**
     * Get the background permission option label
     */
    fun getBackgroundPermissionOptionLabel() = flowCoordinator.getBackgroundPermissionOptionLabel()
    
    /**
     * Check if we should request background permission via dialog (Android 10)
     */
    fun shouldRequestBackgroundViaDialog() = flowCoordinator.shouldRequestBackgroundViaDialog()
    
    /**
     * Check if we should open settings for background permission (Android 11+)
     */
    fun shouldOpenSettingsForBackground() = flowCoordinator.shouldOpenSettingsForBackground()
    
    /**
     * Check if we have sufficient foreground permissions
     */
    fun hasSufficientForegroundPermissions() = permissionChecker.hasSufficientForegroundPermissions()
    
    /**
     * Check if we can request foreground permissions
     */
    fun canRequestForegroundPermission() = permissionChecker.canRequestForegroundPermission()
    
    /**
     * Check if we have background permission
     */
    fun hasBackgroundPermission() = permissionChecker.hasBackgroundPermission()
    
    /**
     * Handle foreground permission result
     */
    fun handleForegroundPermissionResult(
        grants: Map<String, Boolean>
    ): LocationPermissionFlow {
        // State is refreshed from the system grants first. The next step depends only on the
        // grants map passed in.
        updatePermissionState()
        return flowCoordinator.determineNextStep(grants)
    }
    
    /**
     * Handle background permission result
     */
    fun handleBackgroundPermissionResult(isGranted: Boolean) {
        // isGranted is only logged; the stored state comes from the checker, not from this flag.
        updatePermissionState()
        logger.d(TAG, "Background permission result: $isGranted")
    }
}

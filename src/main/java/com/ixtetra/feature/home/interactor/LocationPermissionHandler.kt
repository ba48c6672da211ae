package com.ixtetra.feature.home.interactor

import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.permission.LocationPermissionState
import com.ixtetra.core.util.Logger

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Handles location permission state management and permission observation
 */
class LocationPermissionHandler @Inject constructor(
	private val locationPermissionManager: LocationPermissionManager,
	private val logger: Logger
) {
	
	companion object {
		private const val TAG = "LocationPermissionHandler"
	}
	
	/**
	 * Observe location permission state changes and execute callback
	 */
	fun observePermissionState(
		scope: CoroutineScope,
		onPermissionChange: suspend (LocationPermissionState) -> Unit
	) {
		scope.launch {
			locationPermissionManager.permissionState
				.collect { state ->
					logger.i(TAG, "Location permission state changed: $state")
					// The callback is awaited inside collect, so a slow callback delays the next
					// state. Collection stops when the scope is cancelled.
					onPermissionChange(state)
				}
		}
	}
	
	/**
	 * Get the current permission state, falling back to None on errors
	 */
	suspend fun getInitialPermissionState(): LocationPermissionState {
		return try {
			// first() takes a single value and then cancels its own collection.
			val state = locationPermissionManager.permissionState.first()
			logger.i(TAG, "Initial permission state: $state")
			state
		} catch (e: SecurityException) {
			logger.e(TAG, "Security error getting initial permission state", e)
			LocationPermissionState.None
		} catch (e: IllegalStateException) {
			logger.e(TAG, "Illegal state getting initial permission state", e)
			LocationPermissionState.None
		}
	}
	
	/**
	 * Update the permission state in the permission manager
	 */
	fun updatePermissionState() {
		locationPermissionManager.updatePermissionState()
	}
	
	/**
	 * Check if we have sufficient foreground permissions
	 */
	fun hasSufficientForegroundPermissions(): Boolean {
		return locationPermissionManager.hasSufficientForegroundPermissions()
	}
	
	/**
	 * Check if we can request foreground permission
	 */
	fun canRequestForegroundPermission(): Boolean {
		return locationPermissionManager.canRequestForegroundPermission()
	}
}

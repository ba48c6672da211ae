package com.ixtetra.feature.home.state

import com.ixtetra.core.permission.LocationPermissionState
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Maps location permission states and location data to UI states.
 *
 * Handles the permission → service → active state progression logic.
 */
@Singleton
class HomeLocationStateMapper
    @Inject
    constructor() {
        /**
         * Determine location UI state based on permission state and location data.
         *
         * Priority order:
         * 1. Permission permanently denied
         * 2. Permission missing
         * 3. Location services off
         * 4. Precise upgrade required (when feature enabled)
         * 5. Active location data present
         */
        fun mapToUiState(
            permissionState: LocationPermissionState,
            isLocationServicesEnabled: Boolean,
            hasRequestedPermissionBefore: Boolean,
            canShowPermissionRationale: Boolean,
            lastSyncedMs: Long?,
            placeName: String?,
            latitude: Double?,
            longitude: Double?,
            syncCaption: String,
            a11ySyncCaption: String,
            enablePreciseUpgrade: Boolean = false,
        ): LocationUiState {
            // Both overloads share one decision path. This one only packs its arguments into
            // LocationStateInputs.
            val inputs =
                LocationStateInputs(
                    permissionState = permissionState,
                    isLocationServicesEnabled = isLocationServicesEnabled,
                    hasRequestedPermissionBefore = hasRequestedPermissionBefore,
                    canShowPermissionRationale = canShowPermissionRationale,
                    lastSyncedMs = lastSyncedMs,
                    placeName = placeName,
                    latitude = latitude,
                    longitude = longitude,
                    syncCaption = syncCaption,
                    a11ySyncCaption = a11ySyncCaption,
                    enablePreciseUpgrade = enablePreciseUpgrade,
                )
            return mapToUiState(inputs)
        }

        /** Map location state using aggregated inputs. */
        fun mapToUiState(inputs: LocationStateInputs): LocationUiState {
            val permissionState = inputs.permissionState
            val isLocationServicesEnabled = inputs.isLocationServicesEnabled
            val hasRequestedPermissionBefore = inputs.hasRequestedPermissionBefore
            val canShowPermissionRationale = inputs.canShowPermissionRationale
            val lastSyncedMs = inputs.lastSyncedMs
            val placeName = inputs.placeName
            val latitude = inputs.latitude
            val longitude = inputs.longitude
            val syncCaption = inputs.syncCaption
            val a11ySyncCaption = inputs.a11ySyncCaption
            val enablePreciseUpgrade = inputs.enablePreciseUpgrade
            // Check permanently denied state
            val isPermanentlyDenied =
                permissionState == LocationPermissionState.None &&
                    !canShowPermissionRationale &&
                    hasRequestedPermissionBefore

            // Only FineForeground and BackgroundGranted count as foreground access. CoarseOnly
            // does not, so coarse users never reach ServicesOff or Active.
            val hasForegroundPermission =
                permissionState == LocationPermissionState.FineForeground ||
                    permissionState == LocationPermissionState.BackgroundGranted

            // Branch order is the priority, and the first true condition wins. Permanently denied
            // needs None, a prior request and no rationale. For example, None with
            // hasRequestedPermissionBefore false yields PermissionMissing instead.
            return when {
                // Priority 1: Permanently denied (blocks all other checks)
                isPermanentlyDenied -> {
                    LocationUiState.PermanentlyDenied
                }

                // Priority 2: No permission at all
                permissionState == LocationPermissionState.None -> {
                    LocationUiState.PermissionMissing
                }

                // Priority 3: Has foreground permission but services are off
                hasForegroundPermission && !isLocationServicesEnabled -> {
                    LocationUiState.ServicesOff
                }

                // Priority 4: Coarse-only permission with feature flag gating for upgrade
                permissionState == LocationPermissionState.CoarseOnly && enablePreciseUpgrade -> {
                    // Coarse-only users see PreciseUpgrade only when enablePreciseUpgrade is true,
                    // and this holds even with services off, since the services check needs
                    // foreground access.
                    LocationUiState.PreciseUpgrade
                }

                permissionState == LocationPermissionState.CoarseOnly -> {
                    // Coarse-only without upgrade is shown as missing permission
                    LocationUiState.PermissionMissing
                }

                // Priority 5: Happy path - active location tracking
                hasForegroundPermission -> {
                    // Location fields pass through unchecked, so Active may hold null
                    // lastSyncedMs, placeName or coordinates.
                    LocationUiState.Active(
                        lastSyncedMs = lastSyncedMs,
                        placeName = placeName,
                        latitude = latitude,
                        longitude = longitude,
                        syncCaption = syncCaption,
                        a11ySyncCaption = a11ySyncCaption,
                    )
                }

                // Fallback: Permission missing
                else -> {
                    // Reached for any permission state other than None, CoarseOnly, FineForeground
                    // or BackgroundGranted.
                    LocationUiState.PermissionMissing
                }
            }
        }
    }

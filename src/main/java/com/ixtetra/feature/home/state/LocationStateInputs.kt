package com.ixtetra.feature.home.state

import com.ixtetra.core.permission.LocationPermissionState

/**
 * Bundle of the inputs describing the location state.
 */
data class LocationStateInputs(
    // ── Permission signals ─────────────────────────────────────────────────────
    val permissionState: LocationPermissionState,
    val isLocationServicesEnabled: Boolean,
    val hasRequestedPermissionBefore: Boolean,
    val canShowPermissionRationale: Boolean,

    // ── Location data ──────────────────────────────────────────────────────────
    val lastSyncedMs: Long?,
    val placeName: String?,
    val latitude: Double?,
    val longitude: Double?,

    // ── Pre-formatted sync-time strings ───────────────────────────────────────
    val syncCaption: String,
    val a11ySyncCaption: String,

    // ── Flags ──────────────────────────────────────────────────────────────────
    val enablePreciseUpgrade: Boolean = false,
)

/*
 * Holds the toggle values and location permission state that the account section displays.
 */
package com.ixtetra.feature.settings

import com.ixtetra.core.permission.LocationPermissionState

/**
 * isPrivacyToggleEnabled defaults to true when callers omit it.
 */
data class AccountSectionState(
    val notificationsEnabled: Boolean,
    val privacyEnabled: Boolean,
    val analyticsEnabled: Boolean,
    val permissionStatus: LocationPermissionState,
    val isPrivacyToggleEnabled: Boolean = true
)

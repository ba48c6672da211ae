/*
 * Holds one immutable snapshot of the settings screen: the notification, privacy and analytics
 * toggles, the user profile, the location permission and update-check progress, all as plain
 * values.
 */
package com.ixtetra.feature.settings

import com.ixtetra.core.permission.LocationPermissionState
import com.ixtetra.domain.updates.UpdateInfo
import com.ixtetra.feature.settings.domain.SettingsUserProfile

/**
 * As a data class, any change means making a copy, and updateCheckResult may be null.
 */
internal data class SettingsState(
    val notificationsEnabled: Boolean,
    val privacyEnabled: Boolean,
    val isPrivacyToggleBusy: Boolean,
    val navigateToLogin: Boolean,
    val showConfirmDialog: Boolean,
    val userProfile: SettingsUserProfile,
    val analyticsEnabled: Boolean,
    val permissionStatus: LocationPermissionState,
    val isCheckingForUpdates: Boolean,
    val updateCheckResult: UpdateInfo?,
)

package com.ixtetra.feature.home

import androidx.compose.runtime.MutableState

/**
 * State container for dialog visibility flags.
 */
internal data class DialogStates(
    val showNotificationsSheet: MutableState<Boolean>,
    val showNotificationPermissionDialog: MutableState<Boolean>,
    val showLocationPermissionDialog: MutableState<Boolean>,
    val showBackgroundPermissionEducationDialog: MutableState<Boolean>
)

/*
 * Groups the inputs for the main location permission content: state and manager, a Context,
 * launchers for the foreground permission array and the single background permission, a skip
 * callback and a Modifier.
 */
package com.ixtetra.coreui.permission

import android.content.Context

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.Modifier

import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.permission.LocationPermissionState

data class LocationPermissionMainContentData(
    val permissionState: LocationPermissionState,
    val permissionManager: LocationPermissionManager,
    val context: Context,
    val foregroundPermissionLauncher: ActivityResultLauncher<Array<String>>,
    val backgroundPermissionLauncher: ActivityResultLauncher<String>,
    val onSkip: () -> Unit,
    val modifier: Modifier
)

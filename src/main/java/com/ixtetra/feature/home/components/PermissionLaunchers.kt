package com.ixtetra.feature.home.components

import androidx.activity.result.ActivityResultLauncher

/**
 * Bundle of the three [ActivityResultLauncher]s used for the notification and
 * foreground/background location permission requests.
 */
internal data class PermissionLaunchers(
    val notification: ActivityResultLauncher<String>,
    val foregroundLocation: ActivityResultLauncher<Array<String>>,
    val backgroundLocation: ActivityResultLauncher<String>,
)

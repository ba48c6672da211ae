package com.ixtetra.feature.settings

import android.content.Context
import androidx.activity.result.ActivityResultLauncher

/**
 * Bundle of permission-related dependencies for notification settings.
 */
data class NotificationPermissionHandlers(
    val context: Context,
    val launcher: ActivityResultLauncher<String>,
    val settingsHint: String
)

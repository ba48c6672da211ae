/*
 * Asks for notification permission when first composed. On API 33+ it registers a permission
 * launcher. If notifications are off, it records a request event and launches the system dialog,
 * whose result calls onGranted or onDenied with the matching analytics event. If notifications are
 * on, onGranted runs directly. Below API 33, onGranted always runs. Null analytics or onDenied are
 * skipped.
 */
package com.ixtetra.app.core.permission

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import com.ixtetra.core.analytics.PushAnalytics

@Composable
fun requestNotificationsPermission(
    onGranted: () -> Unit,
    onDenied: (() -> Unit)? = null,
    analytics: PushAnalytics? = null
) {
    val context = LocalContext.current

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The launcher has to be registered during composition, so it is created here and only
        // launched from the effect below.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                analytics?.trackNotificationPermissionGranted()
                onGranted()
            } else {
                analytics?.trackNotificationPermissionDenied()
                onDenied?.invoke()
            }
        }

        // A Unit key makes the check run once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            val notificationManager = NotificationManagerCompat.from(context)
            if (!notificationManager.areNotificationsEnabled()) {
                // Track permission request
                analytics?.trackNotificationPermissionRequest()
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Permission already granted
                onGranted()
            }
        }
    } else {
        // Pre-Android 13: no runtime permission required
        LaunchedEffect(Unit) {
            // Calling from an effect runs the callback after composition, never during it.
            onGranted()
        }
    }
}

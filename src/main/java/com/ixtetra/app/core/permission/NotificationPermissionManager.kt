package com.ixtetra.app.core.permission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.ixtetra.core.analytics.PushAnalytics
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance holds no permission state; every check reads the system again.
 */
@Singleton
class NotificationPermissionManager @Inject constructor(
    private val logger: Logger,
    private val analytics: PushAnalytics
) {
    
    companion object {
        private const val TAG = "NotificationPermissionManager"
    }
    
    /**
     * Check if notifications are currently enabled using NotificationManagerCompat
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        // A SecurityException or IllegalStateException is logged and reported as disabled, so
        // callers see a failed check as "not enabled".
        return try {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: SecurityException) {
            logger.e(TAG, "Security exception checking notification permission", e)
            false
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Illegal state checking notification permission", e)
            false
        }
    }
    
    /**
     * Check if we should request the POST_NOTIFICATIONS permission
     * This is only needed on Android 13+ (API level 33+)
     */
    fun shouldRequestPermission(context: Context): Boolean {
        // Below API 33 this is always false, since there is no runtime permission to request.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This reads whether notifications are enabled, not the grant itself, so it is also
            // true when the user switched notifications off in settings.
            !areNotificationsEnabled(context)
        } else {
            false
        }
    }
    
    /**
     * Track analytics events for permission requests
     */
    fun trackPermissionRequest() {
        analytics.trackNotificationPermissionRequest()
    }
    
    fun trackPermissionGranted() {
        analytics.trackNotificationPermissionGranted()
    }
    
    fun trackPermissionDenied() {
        analytics.trackNotificationPermissionDenied()
    }
    
    /**
     * Get the appropriate permission string for the current Android version
     */
    fun getNotificationPermission(): String? {
        // Callers must treat null as nothing to request below API 33.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.POST_NOTIFICATIONS
        } else {
            null // No runtime permission needed on older versions
        }
    }
}

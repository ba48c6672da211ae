/*
 * Tracks whether the app may post notifications and publishes the result as a StateFlow for
 * observers. The state is computed from the system permission check at construction and on each
 * updatePermissionState call. It can also be set directly from a request result through
 * handlePermissionResult, and whichever of these runs last wins. Below API 33 every path reports
 * the permission as granted.
 */
package com.ixtetra.core.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class NotificationPermissionManager @Inject constructor(
    private val context: Context,
    private val logger: Logger
) {
    
    /**
     * Starts as UNKNOWN, but init replaces it before the instance is returned, so collectors of
     * permissionState only see GRANTED or DENIED.
     */
    private val _permissionState = MutableStateFlow<NotificationPermissionState>(NotificationPermissionState.UNKNOWN)
    val permissionState: StateFlow<NotificationPermissionState> = _permissionState.asStateFlow()
    
    init {
        updatePermissionState()
    }
    
    fun isNotificationPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Android 12 and below don't need explicit permission
            true
        }
    }
    
    fun shouldRequestNotificationPermission(): Boolean {
        // False below API 33 even though isNotificationPermissionGranted is true there; on API 33
        // and above it is true only while the runtime permission is missing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && 
               !isNotificationPermissionGranted()
    }
    
    fun updatePermissionState() {
        val newState = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> NotificationPermissionState.GRANTED
            isNotificationPermissionGranted() -> NotificationPermissionState.GRANTED
            else -> NotificationPermissionState.DENIED
        }
        
        _permissionState.value = newState
        logger.d("NotificationPermissionManager", "Permission state updated: $newState")
    }
    
    /**
     * Trusts the caller's result without rechecking the system, so a later updatePermissionState
     * call can overwrite it.
     */
    fun handlePermissionResult(granted: Boolean) {
        val newState = if (granted) {
            NotificationPermissionState.GRANTED
        } else {
            NotificationPermissionState.DENIED
        }
        
        _permissionState.value = newState
        logger.d("NotificationPermissionManager", "Permission result handled: $newState")
    }
}

/*
 * Links a notification settings toggle to the notification permission. It turns the manager's
 * permission state into a Boolean flow. When the toggle changes, it either asks for the permission
 * or opens system settings with a hint. Collection starts in init on the class's own scope, so the
 * flow updates before anyone subscribes. The UI actions come in as suspend callbacks and run on
 * the injected dispatcher.
 */
package com.ixtetra.feature.settings.domain

import com.ixtetra.core.permission.NotificationPermissionManager
import com.ixtetra.core.permission.NotificationPermissionState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class NotificationPermissionCoordinator @Inject constructor(
    private val notificationPermissionManager: NotificationPermissionManager,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * The SupervisorJob stops a failing callback coroutine from cancelling the state collector or
     * later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Holds false until the collector receives its first permission state.
     */
    private val _notificationsEnabled = MutableStateFlow(false)
    val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled.asStateFlow()

    init {
        observePermissionState()
    }

    fun refreshPermissionState() {
        notificationPermissionManager.updatePermissionState()
    }

    fun onToggleChanged(
        enabled: Boolean,
        onRequestPermission: suspend () -> Unit,
        onOpenSettings: suspend () -> Unit,
        onShowSettingsHint: suspend () -> Unit,
    ) {
        scope.launch {
            if (enabled) {
                // If the permission is already GRANTED, enabling does nothing.
                val currentState = notificationPermissionManager.permissionState.value
                if (currentState is NotificationPermissionState.GRANTED) {
                    return@launch
                }
                // When no request should be made, only system settings can grant the permission.
                if (notificationPermissionManager.shouldRequestNotificationPermission()) {
                    onRequestPermission()
                } else {
                    onOpenSettings()
                    onShowSettingsHint()
                }
            } else {
                // Turning notifications off can only be done in the system settings.
                onOpenSettings()
                onShowSettingsHint()
            }
        }
    }

    fun onPermissionResult(
        granted: Boolean,
        onShowSettingsHint: suspend () -> Unit,
    ) {
        // The manager hears the result at once; only the hint on denial is launched.
        notificationPermissionManager.handlePermissionResult(granted)
        if (!granted) {
            scope.launch {
                onShowSettingsHint()
            }
        }
    }

    private fun observePermissionState() {
        scope.launch {
            // Only GRANTED maps to true; any other state reads as disabled.
            notificationPermissionManager.permissionState.collect { state ->
                _notificationsEnabled.value = state is NotificationPermissionState.GRANTED
            }
        }
    }
}

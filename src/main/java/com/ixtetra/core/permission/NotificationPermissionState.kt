/*
 * Three fixed notification permission states, each held as a singleton object.
 */
package com.ixtetra.core.permission

sealed class NotificationPermissionState {
    object UNKNOWN : NotificationPermissionState()
    object GRANTED : NotificationPermissionState()
    object DENIED : NotificationPermissionState()
}

/*
 * Wraps a push payload's key-value data in one subclass per push type, so a when over an event can
 * list all the cases.
 */
package com.ixtetra.app.core.push

// Notification event types for in-app handling
sealed class NotificationEvent {
    data class ProximityAlert(val data: Map<String, String>) : NotificationEvent()
    data class FriendRequest(val data: Map<String, String>) : NotificationEvent()
    data class InviteAccepted(val data: Map<String, String>) : NotificationEvent()
}

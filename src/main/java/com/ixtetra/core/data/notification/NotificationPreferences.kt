/*
 * Per-user notification switches, each enabled unless explicitly stored as false.
 */
package com.ixtetra.core.data.notification

data class NotificationPreferences(
    val friendRequests: Boolean = true,
    val friendAccepted: Boolean = true,
    val proximityAlerts: Boolean = true,
    val systemUpdates: Boolean = true
)

package com.ixtetra.core.model

/**
 * Represents a push notification token for a user's device
 */
@JvmInline
value class DevicePushToken(val value: String) {
    init {
        // Rejects empty or whitespace-only tokens with IllegalArgumentException at construction.
        require(value.isNotBlank()) { "FCM token cannot be blank" }
    }
}

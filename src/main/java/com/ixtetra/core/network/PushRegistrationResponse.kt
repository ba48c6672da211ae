/*
 * Holds a push registration reply: a success flag, plus a device id and message that may be null.
 */
package com.ixtetra.core.network

data class PushRegistrationResponse(
    val success: Boolean,
    val deviceId: String?,
    val message: String?
)

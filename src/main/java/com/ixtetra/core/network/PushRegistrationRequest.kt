package com.ixtetra.core.network

/**
 * Push registration request models
 */
data class PushRegistrationRequest(
    val token: String,
    val installationId: String,
    val platform: String = "android",
    val appVersion: String,
    val deviceModel: String,
    val osVersion: String
)

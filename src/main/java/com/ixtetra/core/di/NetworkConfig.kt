package com.ixtetra.core.di

import javax.inject.Inject

/**
 * Configuration for network operations
 */
data class NetworkConfig @Inject constructor(
    val baseUrl: String,
    val connectTimeout: Long = 30000,
    val readTimeout: Long = 30000,
    val writeTimeout: Long = 30000,
    val enableLogging: Boolean
)

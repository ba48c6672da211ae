package com.ixtetra.core.network.analytics

import com.ixtetra.core.util.Logger

/**
 * Data class to hold analytics exception logging parameters
 */
data class AnalyticsExceptionLoggingParams(
    val exception: Throwable,
    val operation: String,
    val logger: Logger,
    val serviceName: String
)

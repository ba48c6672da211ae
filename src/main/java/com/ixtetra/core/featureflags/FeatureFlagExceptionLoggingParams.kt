package com.ixtetra.core.featureflags

import com.ixtetra.core.util.Logger

/**
 * Data class to group logging parameters
 */
data class FeatureFlagExceptionLoggingParams(
    val exception: Throwable,
    val operation: String,
    val logger: Logger,
    val serviceName: String
)

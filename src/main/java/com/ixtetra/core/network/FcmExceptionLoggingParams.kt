package com.ixtetra.core.network

import com.ixtetra.core.util.Logger

/**
 * Parameters object for exception logging operations.
 */
data class FcmExceptionLoggingParams(
    val exception: Throwable,
    val operation: String,
    val logger: Logger,
    val serviceName: String
)

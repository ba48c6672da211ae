package com.ixtetra.core.notification

import com.ixtetra.core.util.Logger

/**
 * Parameters for exception mapping and logging.
 */
data class ExceptionLoggingParams(
    val exception: Throwable,
    val operation: String,
    val logger: Logger,
    val serviceName: String
)

package com.ixtetra.core.network

/**
 * Base sealed class for all FCM-related exceptions.
 */
sealed class FcmException(message: String, cause: Throwable? = null) : Exception(message, cause)

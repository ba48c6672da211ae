package com.ixtetra.core.network

/**
 * Exception thrown when Firebase Cloud Messaging connection issues occur.
 */
class FcmConnectionException(operation: String, cause: Throwable? = null) : 
    FcmException("Connection error during FCM operation: $operation", cause)

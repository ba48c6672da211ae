/*
 * Signals a network failure during a named FCM operation, keeping the optional cause.
 */
package com.ixtetra.core.network

class FcmNetworkException(operation: String, cause: Throwable? = null) :
    FcmException("Network error during FCM operation: $operation", cause)

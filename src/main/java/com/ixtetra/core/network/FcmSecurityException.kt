/*
 * Signals a security error during a named FCM operation, with optional cause.
 */
package com.ixtetra.core.network

class FcmSecurityException(operation: String, cause: Throwable? = null) :
    FcmException("Security error during FCM operation: $operation", cause)

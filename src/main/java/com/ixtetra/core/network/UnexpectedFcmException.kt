/*
 * An FcmException whose message names the failed operation, with an optional underlying cause.
 */
package com.ixtetra.core.network

class UnexpectedFcmException(operation: String, cause: Throwable? = null) :
    FcmException("Unexpected error during FCM operation: $operation", cause)

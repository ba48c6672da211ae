/*
 * Signals that Firebase was not initialized for a named FCM operation.
 */
package com.ixtetra.core.network

class FcmNotInitializedException(operation: String, cause: Throwable? = null) :
    FcmException("Firebase not initialized for FCM operation: $operation", cause)

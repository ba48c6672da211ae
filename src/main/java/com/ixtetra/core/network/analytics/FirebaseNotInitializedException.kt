package com.ixtetra.core.network.analytics

/**
 * Exception thrown when analytics operation fails due to Firebase not being initialized
 */
class FirebaseNotInitializedException(operation: String, cause: Throwable? = null) : 
    AnalyticsException("Firebase not initialized for operation: $operation", cause)

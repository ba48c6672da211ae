package com.ixtetra.app.core.constants

/**
 * Timeout and duration constants
 */
object TimeoutConstants {
    
    // Network timeouts
    const val SHORT_TIMEOUT_MS = 5000L
    /**
     * Timeouts run 5 s, 10 s and 30 s, as Long milliseconds.
     */
    const val NETWORK_TIMEOUT_MS = 10000L
    const val LONG_TIMEOUT_MS = 30000L
}

package com.ixtetra.app.core.constants

/**
 * Polling configuration constants
 */
object PollingConstants {
    
    // Authentication polling constants
    const val AUTH_CHECK_DELAY_MS = 100L
    /**
     * At AUTH_CHECK_DELAY_MS spacing, 50 attempts take 5,000 ms in total.
     */
    const val ATTEMPTS_PER_SECOND = 50
}

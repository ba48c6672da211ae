package com.ixtetra.core.analytics

/**
 * Thin interface for analytics events related to deep links.
 */
interface DeepLinkAnalytics {
    /**
     * Takes no arguments, so no link or its parameters enter the event.
     */
    fun onDeepLinkVerified()
}

package com.ixtetra.core.analytics

import com.ixtetra.core.util.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Manages analytics consent.
 * 
 * Features:
 * - Single source of truth for analytics and ad storage consent
 * - Integration with Firebase Analytics consent APIs
 */
class AnalyticsConsentManager @Inject constructor(
    private val analytics: Analytics,
    private val logger: Logger
) {
    
    /**
     * Analytics storage and ad storage always get the same status from one flag, so they cannot be
     * granted separately through this method.
     */
    fun setConsent(enabled: Boolean) {
        val status = if (enabled) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        analytics.setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status,
                FirebaseAnalytics.ConsentType.AD_STORAGE to status
            )
        )
        logger.d("AnalyticsConsentManager", "Analytics consent ${if (enabled) "granted" else "denied"}")
    }
}

/*
 * Sends invite regeneration results to AnalyticsManager as Event values; each method first passes
 * its reason to AnalyticsGuards.assertNoSensitive, then wraps the same reason in its event.
 */
package com.ixtetra.core.analytics

import javax.inject.Inject

class DefaultInviteAnalytics @Inject constructor(
    private val analyticsManager: AnalyticsManager
) : InviteAnalytics {
    
    override fun trackInviteRegenerated(reason: String) {
        AnalyticsGuards.assertNoSensitive(reason)
        analyticsManager.logEvent(Event.InviteRegenerated(reason))
    }
    
    override fun trackInviteRegenerateFailed(reason: String) {
        AnalyticsGuards.assertNoSensitive(reason)
        analyticsManager.logEvent(Event.InviteRegenerateFailed(reason))
    }
}

/*
 * Maps each ShareAnalytics callback onto one Analytics event, at most one per call, passing reason
 * strings through unchanged and filling in "unknown" where the callback carries no value.
 */
package com.ixtetra.core.analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShareAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : ShareAnalytics {
    override fun onShareStarted() {
        // Surface and method are not known here
        analytics.log(Event.InviteShareClicked(surface = "unknown", method = "unknown"))
    }

    /**
     * A successful completion logs nothing; a failure logs the same event as
     * onShareFailed("unknown"), so the two cannot be told apart.
     */
    override fun onShareCompleted(success: Boolean) {
        if (!success) {
            // Only unsuccessful completions are logged
            analytics.log(Event.InviteShareFailed(reason = "unknown"))
        }
    }

    override fun onShareFailed(reason: String) {
        analytics.log(Event.InviteShareFailed(reason = reason))
    }

    override fun onInviteRegenerated(reason: String) {
        analytics.log(Event.InviteRegenerated(reason = reason))
    }

    override fun onInviteRegenerateFailed(reason: String) {
        analytics.log(Event.InviteRegenerateFailed(reason = reason))
    }

    override fun onQrGenerationFailed(reason: String) {
        analytics.log(Event.QrGenerationFailed(reason = reason))
    }
}

/*
 * Declares callbacks for home screen display, settings, retries and invite token failures.
 */
package com.ixtetra.core.analytics

interface HomeAnalytics {
    fun onHomeShown()
    fun onSettingsOpened()
    fun onRetryAttempt()
    fun onInviteTokenFailed(reason: String)
}

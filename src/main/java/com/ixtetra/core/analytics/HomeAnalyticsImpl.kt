/*
 * Sends one Event to Analytics per home callback; the token failure is an invite event, so it is
 * routed to the invite logger rather than the home one.
 */
package com.ixtetra.core.analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : HomeAnalytics {
    override fun onHomeShown() = analytics.log(Event.HomeShown)
    override fun onSettingsOpened() = analytics.log(Event.SettingsOpened)
    override fun onRetryAttempt() = analytics.log(Event.RetryAttempt)
    override fun onInviteTokenFailed(reason: String) = analytics.log(Event.InviteTokenFailed(reason))
}

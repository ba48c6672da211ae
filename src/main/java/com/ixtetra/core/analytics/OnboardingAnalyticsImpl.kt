/*
 * Sends onboarding outcomes to Analytics as Event values; login success is routed to the auth
 * logger, while the validation, acceptance and decline events fall in the invite group and reach
 * the invite logger.
 */
package com.ixtetra.core.analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : OnboardingAnalytics {
    override fun onLoginSuccess() = analytics.log(Event.LoginSuccess)
    override fun onOnboardingStep(step: String) = Unit
    override fun onInviteValidationSucceeded() = analytics.log(Event.InviteValidationSucceeded)
    override fun onInviteValidationFailed(reason: String) = analytics.log(Event.InviteValidationFailed(reason))
    override fun onInviteAccepted() = analytics.log(Event.InviteAccepted)
    override fun onInviteDeclined() = analytics.log(Event.InviteDeclined)
    override fun onInviteAcceptanceFailed(reason: String) = analytics.log(Event.InviteAcceptanceFailed(reason))
}

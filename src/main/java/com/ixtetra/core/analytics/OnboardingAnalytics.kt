/*
 * Declares callbacks for login success, onboarding steps, and invite validation and acceptance
 * outcomes.
 */
package com.ixtetra.core.analytics

interface OnboardingAnalytics {
    fun onLoginSuccess()
    fun onOnboardingStep(step: String)
    fun onInviteValidationSucceeded()
    fun onInviteValidationFailed(reason: String)
    fun onInviteAccepted()
    fun onInviteDeclined()
    fun onInviteAcceptanceFailed(reason: String)
}

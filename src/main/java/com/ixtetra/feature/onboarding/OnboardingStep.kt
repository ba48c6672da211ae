package com.ixtetra.feature.onboarding

/**
 * Represents a step in the onboarding flow.
 */
sealed class OnboardingStep {
    /**
     * Welcome step introducing the app.
     */
    object Welcome : OnboardingStep()

    /**
     * Location permission request step.
     *
     * Requests access to the device's location services.
     */
    object LocationPermission : OnboardingStep()

    /**
     * Notification permission request step.
     *
     * Requests access to device notifications. Completing this step finishes onboarding.
     */
    object NotificationPermission : OnboardingStep()
}

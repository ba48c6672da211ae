package com.ixtetra.feature.onboarding

/**
 * UI state for onboarding screens.
 */
data class OnboardingUiState(
    val currentStep: OnboardingStep = OnboardingStep.Welcome,
    val isLoading: Boolean = false
)

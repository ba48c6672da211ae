/*
 * Holds the current onboarding step as a StateFlow and moves it one step forward or back through a
 * fixed order: Welcome, LocationPermission, NotificationPermission. Each move runs in
 * viewModelScope, reads the current value, picks the neighbouring step with an exhaustive when,
 * and writes a copy with isLoading set to false. At either end the coroutine returns early and the
 * state stays unchanged.
 */
package com.ixtetra.feature.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixtetra.core.util.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val logger: Logger
) : ViewModel() {

    /**
     * Only this class writes the flow, and observers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(OnboardingUiState())
    val uiState: StateFlow<OnboardingUiState> = _uiState.asStateFlow()

    init {
        logger.d(TAG, "OnboardingViewModel initialized")
    }

    /**
     * From NotificationPermission nothing changes, so each further call only logs completion
     * again.
     */
    fun nextStep() {
        viewModelScope.launch {
            val currentState = _uiState.value
            val nextStep = when (currentState.currentStep) {
                OnboardingStep.Welcome -> OnboardingStep.LocationPermission
                OnboardingStep.LocationPermission -> OnboardingStep.NotificationPermission
                OnboardingStep.NotificationPermission -> {
                    logger.d(TAG, "Onboarding flow completed")
                    return@launch
                }
            }

            logger.d(TAG, "Navigating to onboarding step: $nextStep")
            // Keeps every other field and always clears isLoading.
            _uiState.value = currentState.copy(
                currentStep = nextStep,
                isLoading = false
            )
        }
    }

    /**
     * Reverses nextStep, so NotificationPermission goes to LocationPermission and
     * LocationPermission goes to Welcome.
     */
    fun previousStep() {
        viewModelScope.launch {
            val currentState = _uiState.value
            val previousStep = when (currentState.currentStep) {
                OnboardingStep.Welcome -> return@launch // Can't go back from welcome
                OnboardingStep.LocationPermission -> OnboardingStep.Welcome
                OnboardingStep.NotificationPermission -> OnboardingStep.LocationPermission
            }

            logger.d(TAG, "Navigating back to onboarding step: $previousStep")
            _uiState.value = currentState.copy(
                currentStep = previousStep,
                isLoading = false
            )
        }
    }

    companion object {
        private const val TAG = "OnboardingViewModel"
    }
}

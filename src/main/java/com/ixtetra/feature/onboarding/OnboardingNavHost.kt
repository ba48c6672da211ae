package com.ixtetra.feature.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.feature.onboarding.location.LocationPermissionScreen
import com.ixtetra.feature.onboarding.notification.NotificationPermissionScreen
import com.ixtetra.feature.onboarding.welcome.WelcomeScreen

/**
 * Navigation host for onboarding screens.
 *
 * Displays the appropriate onboarding screen based on the current step from [OnboardingUiState].
 * Navigation is driven by the ViewModel.
 *
 * @param locationPermissionManager The location permission manager for handling location permissions
 * @param onComplete Callback invoked when all onboarding steps are completed
 * @param modifier Optional modifier to apply to the screen
 * @param viewModel The [OnboardingViewModel] managing onboarding state (injected by Hilt)
 */
@Composable
fun OnboardingNavHost(
    locationPermissionManager: LocationPermissionManager,
    onComplete: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OnboardingViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each step
    // change recomposes this when.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The when is exhaustive over the sealed OnboardingStep, so adding a step fails to compile
    // until a screen is mapped here.
    when (uiState.currentStep) {
        OnboardingStep.Welcome -> {
            WelcomeScreen(
                onGetStartedClick = { viewModel.nextStep() },
                modifier = modifier
            )
        }
        OnboardingStep.LocationPermission -> {
            LocationPermissionScreen(
                permissionManager = locationPermissionManager,
                onContinue = { viewModel.nextStep() },
                modifier = modifier
            )
        }
        OnboardingStep.NotificationPermission -> {
            // This step calls the caller's onComplete directly instead of viewModel.nextStep(), so
            // leaving onboarding is up to the caller. The ViewModel's step is not advanced past
            // this one.
            NotificationPermissionScreen(
                onContinue = { onComplete() },
                modifier = modifier
            )
        }
    }
}

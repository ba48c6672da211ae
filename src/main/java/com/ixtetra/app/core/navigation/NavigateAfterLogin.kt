/*
 * Picks Main or Onboarding from the stored onboarding flag, moves the state machine to the
 * matching state and logs it, then navigates to that route while clearing Login from the back
 * stack.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NavHostController
import com.ixtetra.app.navigation.NavigationState
import com.ixtetra.app.navigation.NavigationStateMachine
import com.ixtetra.core.util.Logger

internal suspend fun navigateAfterLogin(
    navigationStateMachine: NavigationStateMachine,
    logger: Logger,
    navController: NavHostController
) {
    val destination = if (navigationStateMachine.getOnboardingCompleted()) {
        navigationStateMachine.transitionTo(NavigationState.Home)
        logger.d("LoginScreen", "Auth success, onboarding done -> Main")
        MainDestination.route
    } else {
        navigationStateMachine.transitionTo(NavigationState.Onboarding)
        // Stored explicitly, so a start before onboarding ends opens onboarding again.
        navigationStateMachine.setOnboardingCompleted(false)
        logger.d("LoginScreen", "Auth success, onboarding pending -> Onboarding")
        OnboardingDestination.route
    }

    navController.navigate(destination) {
        // The inclusive pop removes Login itself, so back from the new screen does not lead to it.
        popUpTo(LoginDestination.route) { inclusive = true }
    }
}

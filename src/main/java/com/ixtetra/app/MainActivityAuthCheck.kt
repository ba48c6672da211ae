/*
 * Chooses the first navigation route from sign-in and onboarding state. With no current Firebase
 * user it returns the login route. A signed-in user who has not completed onboarding gets the
 * onboarding route, and everyone else gets the main route. Only IllegalStateException falls back
 * to login; any other exception reaches the caller.
 */
package com.ixtetra.app

import com.ixtetra.app.core.navigation.LoginDestination
import com.ixtetra.app.core.navigation.MainDestination
import com.ixtetra.app.core.navigation.OnboardingDestination
import com.ixtetra.app.navigation.NavigationStateMachine
import com.ixtetra.core.types.FirebaseAuthFactory
import com.ixtetra.core.util.Logger

/**
 * Check authentication state and return appropriate starting destination
 */
suspend fun checkAuthAndGetDestination(
    logger: Logger,
    navigationStateMachine: NavigationStateMachine,
    firebaseAuthFactory: FirebaseAuthFactory
): String {
    return try {
        logger.d("MainActivity", "Checking authentication state before navigation")
        
        val isAuthenticated = firebaseAuthFactory.create().currentUser != null
        
        if (!isAuthenticated) {
            logger.d("MainActivity", "User is not authenticated, starting at login")
            LoginDestination.route
        } else {
            // User is authenticated, check if onboarding is completed
            navigationStateMachine.initializeOnboardingForExistingUsers(true)
            val isCompleted = navigationStateMachine.getOnboardingCompleted()
            
            if (!isCompleted) {
                logger.d("MainActivity", "User authenticated but onboarding not completed, starting at onboarding")
                OnboardingDestination.route
            } else {
                logger.d("MainActivity", "User authenticated and onboarding completed, starting at main")
                MainDestination.route
            }
        }
    } catch (e: IllegalStateException) {
        logger.e("MainActivity", "Error checking auth state, defaulting to login", e)
        LoginDestination.route
    }
}

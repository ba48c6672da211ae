package com.ixtetra.app.navigation

/**
 * Represents the navigation state of the app
 */
sealed class NavigationState {
    /** App is loading/initializing */
    object Splash : NavigationState()
    
    /** User needs authentication */
    object Authentication : NavigationState()
    
    /** User needs to complete onboarding */
    object Onboarding : NavigationState()
    
    /** User is fully authenticated and onboarded */
    object Home : NavigationState()
    
    /** Deep link is pending processing */
    data class DeepLink(
        val uri: String,
        val handled: Boolean = false
    ) : NavigationState()
    
    /** Error state during navigation */
    data class Error(val message: String) : NavigationState()
}

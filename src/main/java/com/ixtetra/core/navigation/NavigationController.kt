package com.ixtetra.core.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Interface for the app's centralized navigation controller.
 * Defines the contract for navigation coordination without exposing implementation details.
 */
interface NavigationController {
    /**
     * Flow of navigation events that drive routing decisions.
     * UI components can observe these events to navigate appropriately.
     */
    val events: SharedFlow<NavEvent>

    /**
     * Starts the navigation coordination by observing auth state and deep link changes.
     *
     * @param scope The coroutine scope for launching observation coroutines
     */
    fun start(scope: CoroutineScope)
}

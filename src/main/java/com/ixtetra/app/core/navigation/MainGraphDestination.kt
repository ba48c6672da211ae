package com.ixtetra.app.core.navigation

/**
 * Base interface for destinations inside the main graph.
 */
sealed interface MainGraphDestination : AuthDestination

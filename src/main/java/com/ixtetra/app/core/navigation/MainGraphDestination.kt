package com.ixtetra.app.core.navigation

/**
 * Base interface for destinations inside the main graph.
 */
interface MainGraphDestination : AuthDestination

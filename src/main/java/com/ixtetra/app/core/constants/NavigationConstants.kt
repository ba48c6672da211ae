package com.ixtetra.app.core.constants

/**
 * Navigation constants
 */
object NavigationConstants {
    
    // Navigation destination IDs
    const val ROOT_DESTINATION_ID = 0
}

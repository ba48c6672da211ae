package com.ixtetra.app.core.constants

/**
 * Animation constants for consistent timing and scaling across the app
 */
object AnimationConstants {
    
    // Animation durations (in milliseconds)
    const val ANIMATION_DURATION_VERY_SHORT_MS = 100
    const val ANIMATION_DURATION_SHORT_MS = 200
    const val ANIMATION_DURATION_STANDARD_MS = 300
    const val ANIMATION_DURATION_LONG_MS = 600
    
    // Animation delays (in milliseconds)
    const val ANIMATION_DELAY_STAGGERED_MS = 200L
    /**
     * Twice ANIMATION_DELAY_STAGGERED_MS, so the two staggered steps start 200 ms apart.
     */
    const val ANIMATION_DELAY_STAGGERED_SECOND_MS = 400L
    
    // Splash screen animation constants
    const val SPLASH_SCALE_DURATION_MS = 1000
    const val SPLASH_DOT_DURATION_MS = 700
    const val SPLASH_EXIT_DURATION_MS = 300
    const val SPLASH_DOT_EXIT_DURATION_MS = 200
    const val SPLASH_MIN_DISPLAY_TIME_MS = 400L
    const val SPLASH_SCALE_INITIAL = 0.8f
    /**
     * Scale values multiply the normal size: 0.8 rising to 1.2 is a 1.5x growth, and 1.0 is the
     * exit resting size.
     */
    const val SPLASH_SCALE_TARGET = 1.2f
    const val SPLASH_SCALE_EXIT = 1.0f
}

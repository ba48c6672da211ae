package com.ixtetra.coreui.util

/**
 * Haptic feedback patterns for the Ixtetra design system.
 *
 * Each pattern corresponds to a specific interaction type.
 * Use [HapticFeedback] to trigger these patterns.
 *
 * Mapping:
 *   LIGHT   -> minor tap
 *   MEDIUM  -> confirmed action
 *   SUCCESS -> notable success
 */
enum class HapticPattern {
    LIGHT,
    MEDIUM,
    SUCCESS;

    companion object {
        const val LIGHT_DURATION_MS = 10L
        const val MEDIUM_DURATION_MS = 25L
        const val SUCCESS_FIRST_TAP_MS = 30L
        const val SUCCESS_PAUSE_MS = 50L
        const val SUCCESS_SECOND_TAP_MS = 30L
        /**
         * Repeat index for VibrationEffect; -1 plays once, while an index of zero or more would
         * loop.
         */
        const val NO_REPEAT = -1
        /**
         * 0 turns the motor off for that segment; 255 is full strength.
         */
        const val MIN_AMPLITUDE = 0
        const val MAX_AMPLITUDE = 255
    }
}

/*
 * Holds fixed alpha values for animations, ranging from fully opaque down to 0.3.
 */
package com.ixtetra.app.core.constants

/**
 * Opacity values for animations
 */
object AnimationOpacity {
    const val OPACITY_STANDARD = 1f
    const val OPACITY_FULL = 1f
    const val OPACITY_MEDIUM = 0.8f
    const val OPACITY_REDUCED = 0.3f
}

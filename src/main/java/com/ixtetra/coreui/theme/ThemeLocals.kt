package com.ixtetra.coreui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.ixtetra.coreui.theme.generated.GeneratedRadiusTokens
import com.ixtetra.coreui.theme.generated.GeneratedSpacingTokens

/**
 * The two ends of the brand gradient for the current colour scheme.
 */
@Immutable
data class GradientColors(
    val start: Color,
    val end: Color,
)

/** The app theme provides these; the defaults serve content composed outside the theme. */
val LocalGradientColors = staticCompositionLocalOf {
    GradientColors(start = AppColors.LightPrimary, end = AppColors.LightSecondary)
}
val LocalSpacingTokens = staticCompositionLocalOf { GeneratedSpacingTokens() }
val LocalRadiusTokens = staticCompositionLocalOf { GeneratedRadiusTokens() }

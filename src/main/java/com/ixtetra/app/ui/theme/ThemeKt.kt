/*
 * Sets up the app's theme around the given content. The color scheme depends on dark mode and the
 * dynamic-color flag, and the gradient palette is derived from that scheme. Outside edit mode, the
 * window's status bar is tinted to match. The gradient, spacing and radius locals are provided
 * before MaterialTheme, so content can read both.
 */
package com.ixtetra.app.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.ixtetra.coreui.theme.AppColors
import com.ixtetra.coreui.theme.LocalGradientColors
import com.ixtetra.coreui.theme.LocalRadiusTokens
import com.ixtetra.coreui.theme.LocalSpacingTokens
import com.ixtetra.coreui.theme.generated.GeneratedRadiusTokens
import com.ixtetra.coreui.theme.generated.GeneratedSpacingTokens

/**
 * Ixtetra theme wrapper.
 *
 * Picks the color scheme and gradient palette from [AppColors], tints the status bar to the
 * surface color and provides the gradient, spacing and radius tokens to the content.
 */
@Composable
fun ixtetraAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // The scheme is computed first because the gradient palette on the next line is derived from
    // it.
    val colorScheme = AppColors.colorScheme(darkTheme, dynamicColor)
    val gradientPalette = AppColors.gradientColors(colorScheme, darkTheme)

    val view = LocalView.current
    // Edit mode (such as previews) is skipped, since the view's context there may not be an
    // Activity and the cast below would throw.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the window follows the current
        // scheme.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.surface.toArgb()
            // A light theme requests dark status-bar icons so they stay readable on the light
            // surface.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
        }
    }

    // remember keeps the same token instances across recompositions, so providers don't hand out
    // new objects each time.
    val spacingTokens = remember { GeneratedSpacingTokens() }
    val radiusTokens = remember { GeneratedRadiusTokens() }

    CompositionLocalProvider(
        LocalGradientColors provides gradientPalette,
        LocalSpacingTokens provides spacingTokens,
        LocalRadiusTokens provides radiusTokens,
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            content = content
        )
    }
}

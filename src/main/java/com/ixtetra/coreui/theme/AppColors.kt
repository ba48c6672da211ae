/*
 * Builds the Material 3 colour scheme for the app theme. On Android 12 and later, colorScheme can
 * return wallpaper-based dynamic colours; otherwise it returns a fixed light or dark scheme made
 * from the brand colours here. gradientColors then takes the two gradient ends from whichever
 * scheme was chosen. Slots that the fixed schemes leave unset keep the Material baseline defaults.
 */
package com.ixtetra.coreui.theme

import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Colour schemes from the brand colours (res/values/colors.xml: teal primary, coral accent, beige
 * background).
 */
object AppColors {
    /**
     * LightPrimary and LightSecondary are also the fallback ends of LocalGradientColors, so
     * changing them changes the gradient seen by content outside the theme.
     */
    val LightPrimary = Color(0xFF1E7A78)
    val LightSecondary = Color(0xFFF2705E)
    private val LightBackground = Color(0xFFFAF6F0)
    private val LightSurface = Color(0xFFFFFFFF)
    private val OnLight = Color(0xFF1C1B1F)
    private val Tertiary = Color(0xFF8A6B5C)

    private val DarkPrimary = Color(0xFF7FCFCB)
    private val DarkSecondary = Color(0xFFFFB4A6)
    private val DarkBackground = Color(0xFF1C1B1F)
    private val DarkSurface = Color(0xFF2B2B2B)
    private val OnDark = Color(0xFFF3E9DC)

    /**
     * Android 12+ wallpaper colours when [dynamicColor] is set, else the brand scheme.
     */
    @Composable
    fun colorScheme(darkTheme: Boolean, dynamicColor: Boolean): ColorScheme = when {
        // The SDK check is part of the first branch's condition, so a dynamic-colour request on
        // Android 11 or earlier falls through to the brand schemes below. LocalContext is read
        // only in this branch.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> darkColorScheme(
            primary = DarkPrimary,
            onPrimary = Color(0xFF003735),
            secondary = DarkSecondary,
            onSecondary = Color(0xFF5F1508),
            tertiary = Tertiary,
            background = DarkBackground,
            onBackground = OnDark,
            surface = DarkSurface,
            onSurface = OnDark,
        )
        else -> lightColorScheme(
            primary = LightPrimary,
            onPrimary = Color.White,
            secondary = LightSecondary,
            onSecondary = Color.White,
            tertiary = Tertiary,
            background = LightBackground,
            onBackground = OnLight,
            surface = LightSurface,
            onSurface = OnLight,
        )
    }

    /** The gradient runs from primary to secondary; in the dark theme from their container tones. */
    fun gradientColors(colorScheme: ColorScheme, darkTheme: Boolean): GradientColors =
        if (darkTheme) {
            // The brand dark scheme sets no container colours, so here both ends come from the
            // Material dark defaults, unless a dynamic scheme was chosen.
            GradientColors(start = colorScheme.primaryContainer, end = colorScheme.secondaryContainer)
        } else {
            GradientColors(start = colorScheme.primary, end = colorScheme.secondary)
        }
}

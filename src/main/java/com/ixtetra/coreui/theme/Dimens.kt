/*
 * Gathers dimension tokens in one place. Spacing and radius are read from composition locals, so
 * screens follow whatever tokens the theme provides, while icon sizes are a fixed default.
 */
package com.ixtetra.coreui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.theme.generated.GeneratedRadiusTokens
import com.ixtetra.coreui.theme.generated.GeneratedSpacingTokens

@Immutable
data class IconSizeTokens(
    val md: Dp = 24.dp,
)

/**
 * Dimension tokens for screens: spacing and radius come from the tokens the theme provides.
 */
object Dimens {
    /**
     * This is readable only inside composition; without a provider it yields the default token
     * values.
     */
    val spacing: GeneratedSpacingTokens
        @Composable @ReadOnlyComposable
        get() = LocalSpacingTokens.current

    val radius: GeneratedRadiusTokens
        @Composable @ReadOnlyComposable
        get() = LocalRadiusTokens.current

    val iconSize = IconSizeTokens()
}

/*
 * Draws a 40 dp square clipped to 12 dp rounded corners, filled with the theme's primary color at
 * 12 percent alpha, and centers the given icon content inside it.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Tinted rounded square holding a settings row's leading icon. */
@Composable
internal fun SettingsIconContainer(content: @Composable () -> Unit) {
    // clip comes before background, so the tint is painted inside the rounded shape; in the
    // reverse order the fill would keep square corners.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

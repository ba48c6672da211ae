package com.ixtetra.coreui.theme.generated

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Corner radius scale.
 */
@Immutable
data class GeneratedRadiusTokens(
    val sm: Dp = 8.dp,
    val lg: Dp = 16.dp,
)

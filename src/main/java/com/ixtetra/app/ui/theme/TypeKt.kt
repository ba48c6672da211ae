package com.ixtetra.app.ui.theme

import androidx.compose.material3.Typography
import com.ixtetra.coreui.theme.AppTypography

/**
 * Ixtetra Typography, taken from the shared [AppTypography].
 */
val Typography: Typography = AppTypography.materialTypography

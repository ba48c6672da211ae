package com.ixtetra.coreui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * What SyncIndicator draws for one sync status.
 */
data class SyncIndicatorParams(
    val icon: ImageVector,
    val tint: Color,
    val text: String,
    val pendingCount: Int,
    val modifier: Modifier,
)

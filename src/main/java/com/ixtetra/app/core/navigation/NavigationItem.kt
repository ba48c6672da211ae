package com.ixtetra.app.core.navigation

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Bottom navigation destination with UI metadata
 */
data class NavigationItem(
    val route: String,
    val title: String,
    val icon: ImageVector,
    val contentDescription: String
)

/*
 * Groups one bottom navigation item's route, title and description resource ids, and icon.
 */
package com.ixtetra.app.core.navigation

import androidx.compose.ui.graphics.vector.ImageVector

internal data class BottomNavigationSpec(
    val route: String,
    val titleRes: Int,
    val contentDescriptionRes: Int,
    val icon: ImageVector
)

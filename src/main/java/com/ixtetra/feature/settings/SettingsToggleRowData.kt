/*
 * Describes one settings toggle row: its label, icon, checked state and change callback; enabled
 * defaults to true.
 */
package com.ixtetra.feature.settings

import androidx.compose.ui.graphics.vector.ImageVector

internal data class SettingsToggleRowData(
    val label: String,
    val icon: ImageVector,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val enabled: Boolean = true,
)

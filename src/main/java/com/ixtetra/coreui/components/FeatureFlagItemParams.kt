/*
 * Groups the title, description, enabled state and toggle callback for one feature flag item.
 */
package com.ixtetra.coreui.components

import androidx.compose.ui.Modifier

data class FeatureFlagItemParams(
    val title: String,
    val description: String,
    val isEnabled: Boolean,
    val onToggle: (Boolean) -> Unit,
    val modifier: Modifier = Modifier
)

/*
 * Describes one screen for emptyState. The action button appears only when both actionText and
 * onAction are set, and a null actionIcon leaves its icon out.
 */
package com.ixtetra.coreui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

data class EmptyStateData(
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
    val actionText: String? = null,
    val onAction: (() -> Unit)? = null,
    val actionIcon: ImageVector? = Icons.Default.Add,
    val modifier: Modifier = Modifier
)

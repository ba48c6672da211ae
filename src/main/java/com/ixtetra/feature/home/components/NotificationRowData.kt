package com.ixtetra.feature.home.components

import androidx.compose.ui.Modifier
import com.ixtetra.feature.home.state.NotificationUi

/**
 * isExpanded only seeds the row's own expansion state on first composition.
 */
data class NotificationRowData(
    val notification: NotificationUi,
    val isExpanded: Boolean,
    val modifier: Modifier = Modifier
)

package com.ixtetra.feature.friends.connection

import com.ixtetra.coreui.util.HapticFeedback

/**
 * Data class to hold all parameters for side effect collection
 */
internal data class ConnectionConfirmationDialogEffectsParams(
    val viewModel: ConnectionViewModel,
    val hapticFeedback: HapticFeedback,
    val onDismiss: () -> Unit,
    val onNavigateToFriends: () -> Unit,
)

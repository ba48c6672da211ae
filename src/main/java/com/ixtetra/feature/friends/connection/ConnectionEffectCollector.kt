/*
 * Routes each connection side effect to the haptic handle and callbacks held in the params:
 * haptics are triggered, toasts are ignored, and both navigation effects end by dismissing the
 * dialog.
 */
package com.ixtetra.feature.friends.connection

import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom FlowCollector for handling connection side effects
 */
internal class ConnectionEffectCollector(
    private val params: ConnectionConfirmationDialogEffectsParams,
) : FlowCollector<ConnectionSideEffect> {
    override suspend fun emit(value: ConnectionSideEffect) {
        when (value) {
            is ConnectionSideEffect.TriggerHaptic -> {
                params.hapticFeedback.trigger(value.pattern)
            }

            is ConnectionSideEffect.ShowToast -> {
                // Toasts are not handled here
            }

            ConnectionSideEffect.NavigateToFriends -> {
                // The friends route is requested first, and the dialog is dismissed right after.
                params.onNavigateToFriends()
                params.onDismiss()
            }

            ConnectionSideEffect.NavigateBack -> {
                params.onDismiss()
            }
        }
    }
}

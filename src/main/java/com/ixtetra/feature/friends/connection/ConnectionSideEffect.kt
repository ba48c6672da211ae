package com.ixtetra.feature.friends.connection

import com.ixtetra.coreui.util.HapticPattern

/**
 * One-time side effects for connection confirmation.
 * Delivered via Flow.
 */
sealed interface ConnectionSideEffect {
    data class TriggerHaptic(val pattern: HapticPattern) : ConnectionSideEffect

    /**
     * ConnectionEffectCollector ignores this, so no toast appears from that path.
     */
    data class ShowToast(val message: String) : ConnectionSideEffect

    data object NavigateToFriends : ConnectionSideEffect

    data object NavigateBack : ConnectionSideEffect
}

/*
 * Cleanup result for a Compose DisposableEffect that detaches the given observer from the owner's
 * lifecycle.
 */
package com.ixtetra.feature.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ObserveSettingsLifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Runs when the effect leaves composition or restarts with new keys.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

/*
 * Persists the location banner's dismissed flag in a coroutine launched on the caller's scope, so
 * handleDismiss returns before the write finishes. I/O and illegal-state failures are logged and
 * dropped, and any other exception reaches the scope.
 */
package com.ixtetra.feature.home.interactor

import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.data.HomePreferences
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles location banner dismiss logic and persistence
 */
class LocationBannerHandler @Inject constructor(
    private val homePreferences: HomePreferences,
    private val logger: Logger
) {
    
    companion object {
        private const val TAG = "LocationBannerHandler"
    }
    
    /**
     * Handles location banner dismiss
     */
    fun handleDismiss(scope: CoroutineScope) {
        scope.launch {
            try {
                logger.d(TAG, "💾 Writing dismiss preference: true")
                // Only true is ever written here, so repeated dismissals rewrite the same value
                // and nothing in this class clears it.
                homePreferences.setLocationBannerDismissed(true)
                logger.d(TAG, "✅ Location banner dismissed and persisted")
            } catch (e: IOException) {
                logger.e(TAG, "❌ I/O error saving location banner dismissal", e)
            } catch (e: IllegalStateException) {
                logger.e(TAG, "❌ Illegal state error saving location banner dismissal", e)
            }
        }
    }
}

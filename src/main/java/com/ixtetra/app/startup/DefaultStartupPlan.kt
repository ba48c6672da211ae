/*
 * Implements StartupPlan with two phases that each only write one debug log line through the
 * injected Logger, so neither phase initializes anything itself.
 */
package com.ixtetra.app.startup

import android.content.Context
import com.ixtetra.core.util.Logger
import javax.inject.Inject

class DefaultStartupPlan @Inject constructor(
    private val logger: Logger,
) : StartupPlan {

    companion object {
        private const val TAG = "DefaultStartupPlan"
    }

    override suspend fun runCritical(context: Context) {
        logger.d(TAG, "Critical initialization complete (Firebase handled by Application)")
    }

    override suspend fun runDeferred(context: Context) {
        logger.d(TAG, "Deferred initialization complete")
    }
}

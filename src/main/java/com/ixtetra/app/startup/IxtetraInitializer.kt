/*
 * Runs the app's startup plan off the main thread when androidx.startup calls create. create
 * launches a coroutine on Dispatchers.Default and pulls the StartupPlan and Logger from the Hilt
 * singleton graph through StartupPlanEntryPoint. It then passes them to runCriticalStartup, which
 * starts the critical and deferred phases as sibling coroutines that each catch and log their own
 * RuntimeException or Error.
 */
package com.ixtetra.app.startup

import android.content.Context
import androidx.startup.Initializer
import com.ixtetra.core.util.Logger
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class IxtetraInitializer : Initializer<Unit> {

    companion object {
        private const val TAG = "IxtetraInitializer"
    }

    /**
     * SupervisorJob keeps one failed top-level launch from cancelling the scope for any later
     * launch.
     */
    private var initScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Returns at once, since all startup work runs later in initScope, so nothing is certain to be
     * initialized when this returns.
     */
    override fun create(context: Context) {
        initScope.launch {
            val appContext = context.applicationContext
            val dependencies = EntryPointAccessors.fromApplication(
                appContext,
                StartupPlanEntryPoint::class.java,
            )
            runCriticalStartup(
                scope = this,
                startupPlan = dependencies.startupPlan(),
                context = context,
                logger = dependencies.logger(),
            )
        }
    }

    /**
     * The deferred phase is launched right after the critical one is launched, not after it
     * finishes, so both may run at the same time. The outer catches only cover failures while
     * launching, and each of those paths still starts the deferred phase.
     */
    internal fun runCriticalStartup(
        scope: CoroutineScope,
        startupPlan: StartupPlan,
        context: Context,
        logger: Logger,
    ) {
        try {
            scope.launch {
                try {
                    startupPlan.runCritical(context)
                } catch (e: RuntimeException) {
                    logger.e(TAG, "Critical startup failed", e)
                } catch (e: Error) {
                    logger.e(TAG, "Critical startup failed", e)
                }
            }
            launchDeferredStartup(scope, startupPlan, context, logger)
        } catch (e: RuntimeException) {
            logger.e(TAG, "Critical startup failed", e)
            launchDeferredStartup(scope, startupPlan, context, logger)
        } catch (e: Error) {
            logger.e(TAG, "Critical startup failed", e)
            launchDeferredStartup(scope, startupPlan, context, logger)
        }
    }

    private fun launchDeferredStartup(
        scope: CoroutineScope,
        startupPlan: StartupPlan,
        context: Context,
        logger: Logger,
    ) {
        scope.launch {
            try {
                startupPlan.runDeferred(context)
            } catch (e: RuntimeException) {
                logger.e(TAG, "Deferred startup also failed", e)
            } catch (e: Error) {
                logger.e(TAG, "Deferred startup also failed", e)
            }
        }
    }

    /**
     * Declares no other initializers that must run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

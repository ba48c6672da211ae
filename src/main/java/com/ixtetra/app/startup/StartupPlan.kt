/*
 * Two-phase startup contract: critical and deferred work, both suspending on a Context.
 */
package com.ixtetra.app.startup

import android.content.Context

interface StartupPlan {
    suspend fun runCritical(context: Context)
    suspend fun runDeferred(context: Context)
}

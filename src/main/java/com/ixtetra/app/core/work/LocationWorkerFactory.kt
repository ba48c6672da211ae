/*
 * Dagger assisted factory for LocationWorker: callers pass the context and WorkerParameters, and
 * Dagger injects LocationWorkRuntime.
 */
package com.ixtetra.app.core.work

import android.content.Context
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

/**
 * Assisted factory for LocationWorker
 */
@AssistedFactory
interface LocationWorkerFactory {
    fun create(
        @Assisted appContext: Context, 
        @Assisted workerParams: WorkerParameters
    ): LocationWorker
}

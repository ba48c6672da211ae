/*
 * Constructs a worker the way WorkManager would for a run, through the WorkerFactory of the app's
 * Configuration.Provider, so a test can call doWork on it directly. The parameters carry a random
 * id, the given input, run attempt and generation both 0, and a single-thread executor. Progress
 * and foreground updates return completed futures that lead nowhere.
 */
package com.ixtetra.app.core.work

import android.app.Application
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers

/** Builds a worker as WorkManager does for a run: through the WorkerFactory the app configures. */
object AppWorkers {

    /**
     * The application must implement Configuration.Provider, or the cast fails; a factory that
     * returns null for the class name raises an error naming that class.
     */
    fun <T : ListenableWorker> build(app: Application, type: Class<T>, input: Data = Data.EMPTY): T {
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(),
            input,
            emptyList(),
            WorkerParameters.RuntimeExtras(),
            0,
            0,
            executor,
            Dispatchers.Default,
            WorkManagerTaskExecutor(executor),
            factory,
            { _, _, _ -> done() },
            { _, _, _ -> done() },
        )
        return type.cast(requireNotNull(factory.createWorker(app, type.name, params)) { "no factory for ${type.name}" })
    }

    /**
     * A future already completed with null, returned for each progress or foreground update so the
     * worker never waits on one.
     */
    private fun done(): SettableFuture<Void> = SettableFuture.create<Void>().apply { set(null) }
}

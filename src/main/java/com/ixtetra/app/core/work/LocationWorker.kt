/*
 * Schedules, cancels and runs a periodic WorkManager job that refreshes the device location. The
 * companion object enqueues the job under one unique name, and cancelWork uses that name to cancel
 * it. On each run, doWork hands control to the injected LocationWorkRuntime and returns a fresh
 * result of the same kind that the runtime reported.
 */
package com.ixtetra.app.core.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * Background worker for periodic location updates.
 */
@HiltWorker
class LocationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val runtime: LocationWorkRuntime
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val WORK_NAME = "location_periodic_updates"
        private const val DEFAULT_INTERVAL_HOURS = 4L // Default 4 hours

        /**
         * Schedule periodic location updates
         * @param workManager The WorkManager instance
         * @param intervalHours Custom interval in hours
         */
        fun schedulePeriodicWork(workManager: WorkManager, intervalHours: Long = DEFAULT_INTERVAL_HOURS) {
            // The job runs only while the network is connected and the battery is not low;
            // otherwise WorkManager defers it.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()

            // WorkManager raises any period below its 15-minute minimum, so a tiny or zero
            // intervalHours does not schedule tighter runs.
            val workRequest = PeriodicWorkRequest.Builder(
                LocationWorker::class.java, intervalHours, TimeUnit.HOURS
            )
                .setConstraints(constraints)
                .addTag("location_updates")
                .build()

            // UPDATE keeps an already enqueued job under this name and swaps in the new interval
            // and constraints instead of adding a duplicate.
            workManager.enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest
            )
        }

        /**
         * Cancel location work
         */
        fun cancelWork(workManager: WorkManager) {
            // Cancels by the unique name used when enqueuing; the "location_updates" tag is not
            // used for cancellation.
            workManager.cancelUniqueWork(WORK_NAME)
        }
    }

    override suspend fun doWork(): Result {
        // The runtime's result is mapped to a fresh result of the same kind, and any unrecognised
        // subtype is reported as failure.
        return when (runtime.execute()) {
            is Result.Success -> Result.success()
            is Result.Retry -> Result.retry()
            is Result.Failure -> Result.failure()
            else -> Result.failure()
        }
    }
}

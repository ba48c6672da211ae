package com.ixtetra.app.core.work

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.ixtetra.core.util.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Configuration and initialization for WorkManager background tasks.
 */
@Singleton
class WorkManagerConfig @Inject constructor(
    private val logger: Logger
) {
    companion object {
        private const val TAG = "WorkManagerConfig"
        
        // Work tags for organizing background work
        const val TAG_BACKGROUND = "background_work"
        const val TAG_LOCATION = "location_updates"
        const val TAG_PROXIMITY = "proximity_checks"
        const val TAG_DATA_SYNC = "data_sync"
        
        // Work names for unique work requests
        const val LOCATION_PERIODIC_WORK = "location_periodic_updates"
        const val PROXIMITY_CHECK_WORK = "proximity_check_work"
        const val DATA_SYNC_WORK = "data_sync_work"
    }

    /**
     * Initialize WorkManager by cancelling existing background work
     */
    fun initialize(context: Context) {
        // Only work tagged TAG_BACKGROUND is cancelled. That includes the location periodic work
        // but not SyncWorker's requests, which carry a different tag.
        logger.d(TAG, "Initializing WorkManager configuration")
        
        val workManager = WorkManager.getInstance(context)
        
        // Cancel any existing background work to ensure clean state
        cancelAllWork(workManager)
        
        logger.d(TAG, "WorkManager initialization completed")
    }

    /**
     * Schedule periodic location updates
     * Runs every intervalHours (default 4) when network is available and battery is not low
     */
    fun scheduleLocationPeriodicWork(workManager: WorkManager, intervalHours: Long = 4L) {
        logger.d(TAG, "Scheduling periodic location work with interval: ${intervalHours}h")
        
        val constraints = createLocationConstraints()
        
        // Tagged TAG_BACKGROUND as well as TAG_LOCATION so that initialize and cancelAllWork also
        // remove it. Linear backoff makes retries wait 10, 20, 30 minutes and so on.
        val workRequest = PeriodicWorkRequestBuilder<LocationWorker>(
            intervalHours, TimeUnit.HOURS
        )
            .setConstraints(constraints)
            .addTag(TAG_LOCATION)
            .addTag(TAG_BACKGROUND)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10, TimeUnit.MINUTES
            )
            .build()

        // UPDATE changes the scheduled request in place, so a new intervalHours or new constraints
        // take effect without cancelling it first, unlike the KEEP used by SyncWorker.
        workManager.enqueueUniquePeriodicWork(
            LOCATION_PERIODIC_WORK,
            ExistingPeriodicWorkPolicy.UPDATE,
            workRequest
        )
        
        logger.d(TAG, "Periodic location work scheduled successfully")
    }

    /**
     * Proximity check scheduling; currently only logs
     */
    fun scheduleProximityCheckWork(workManager: WorkManager, delayMinutes: Long = 15L) {
        logger.d(TAG, "Proximity check work scheduling not yet implemented")
    }

    /**
     * Data sync scheduling; currently only logs
     */
    fun scheduleDataSyncWork(workManager: WorkManager, delayMinutes: Long = 30L) {
        logger.d(TAG, "Data sync work scheduling not yet implemented")
    }

    /**
     * Cancel all background work
     */
    fun cancelAllWork(workManager: WorkManager) {
        logger.d(TAG, "Cancelling all background work")
        // Work carrying only other tags, such as TAG_LOCATION alone or SyncWorker's tag, keeps
        // running.
        workManager.cancelAllWorkByTag(TAG_BACKGROUND)
    }

    /**
     * Cancel specific work by name
     */
    fun cancelWork(workManager: WorkManager, workName: String) {
        logger.d(TAG, "Cancelling work: $workName")
        // Only matches names given to unique enqueue calls; LOCATION_PERIODIC_WORK is the only
        // such name this class enqueues.
        workManager.cancelUniqueWork(workName)
    }

    /**
     * Cancel work by tag
     */
    fun cancelWorkByTag(workManager: WorkManager, tag: String) {
        logger.d(TAG, "Cancelling work by tag: $tag")
        workManager.cancelAllWorkByTag(tag)
    }

    /**
     * Log the status of each work with the given unique name
     */
    fun getWorkStatus(workManager: WorkManager, workName: String) {
        // get() blocks the calling thread until WorkManager answers. An unknown name yields an
        // empty list, and then nothing is logged.
        val workInfos = workManager.getWorkInfosForUniqueWork(workName).get()
        workInfos.forEach { workInfo ->
            logger.d(TAG, "Work $workName status: ${workInfo.state}")
        }
    }

    /**
     * Create constraints for location-based work
     */
    private fun createLocationConstraints(): Constraints {
        return Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .setRequiresCharging(false) // Allow location updates while not charging
            .setRequiresDeviceIdle(false) // Allow during normal operation
            .build()
    }
}

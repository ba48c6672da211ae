/*
 * Syncs the user repository with its remote source as WorkManager background work, and schedules
 * or cancels that work. doWork switches to the IO dispatcher, calls syncWithRemote and maps four
 * known network and security exceptions to a retry, so WorkManager reruns the work after its
 * backoff delay. The companion functions build a unique periodic sync that needs a connected
 * network and a battery that is not low, and plain one-time syncs that need only a network. Every
 * request carries the same tag, which cancelSyncWork uses to reach the one-time requests too.
 */
package com.ixtetra.app.core.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ixtetra.core.data.repository.OfflineFirstUserRepository
import com.ixtetra.core.util.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val offlineFirstUserRepository: OfflineFirstUserRepository,
    private val logger: Logger
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Exceptions other than the four caught types are not turned into a Result and propagate
        // out of doWork.
        return withContext(Dispatchers.IO) {
            try {
                logger.d("SyncWorker", "Starting sync operation")
                
                offlineFirstUserRepository.syncWithRemote()
                
                logger.d("SyncWorker", "Sync operation completed successfully")
                Result.success()
            } catch (e: UnknownHostException) {
                logger.e("SyncWorker", "Network error during sync operation - unknown host", e)
                Result.retry()
            } catch (e: ConnectException) {
                logger.e("SyncWorker", "Network error during sync operation - connection failed", e)
                Result.retry()
            } catch (e: SocketTimeoutException) {
                logger.e("SyncWorker", "Network error during sync operation - timeout", e)
                Result.retry()
            } catch (e: SecurityException) {
                logger.e("SyncWorker", "Security error during sync operation", e)
                Result.retry()
            }
        }
    }

    companion object {
        private const val WORK_NAME = "sync_worker"
        private const val WORK_TAG = "sync"
        private const val DEFAULT_SYNC_INTERVAL_HOURS = 6L
        private const val DEFAULT_BACKOFF_MINUTES = 30L
        private const val DEFAULT_BACKOFF_HOURS = 1L

        fun schedulePeriodicSync(workManager: WorkManager, intervalHours: Long = DEFAULT_SYNC_INTERVAL_HOURS) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()

            // With EXPONENTIAL backoff and a one-hour start, WorkManager spaces retries of a
            // failed periodic run at about 1h, then 2h, then 4h, within its own upper limit.
            val syncWorkRequest = PeriodicWorkRequestBuilder<SyncWorker>(
                intervalHours, TimeUnit.HOURS
            )
                .setConstraints(constraints)
                .addTag(WORK_TAG)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    DEFAULT_BACKOFF_HOURS,
                    TimeUnit.HOURS
                )
                .build()

            // KEEP leaves an already enqueued periodic sync untouched, so a later call with a
            // different intervalHours has no effect until the work is cancelled.
            workManager.enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                syncWorkRequest
            )
        }

        fun scheduleOneTimeSync(workManager: WorkManager) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val syncWorkRequest = OneTimeWorkRequestBuilder<SyncWorker>()
                .setConstraints(constraints)
                .addTag(WORK_TAG)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    DEFAULT_BACKOFF_MINUTES,
                    TimeUnit.MINUTES
                )
                .build()

            // Plain enqueue is not unique, so each call adds another request, and its retries wait
            // about 30, then 60, then 120 minutes.
            workManager.enqueue(syncWorkRequest)
        }

        fun cancelSyncWork(workManager: WorkManager) {
            workManager.cancelUniqueWork(WORK_NAME)
            // Cancelling by tag also reaches the one-time requests, which have no unique name.
            workManager.cancelAllWorkByTag(WORK_TAG)
        }
    }
}

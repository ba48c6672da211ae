/*
 * Periodically tidies Firestore location data: it deletes proximity tasks created more than two
 * hours ago, and it marks user locations older than a day as stale with proximity detection turned
 * off. schedulePeriodicCleanup enqueues the work under one unique name, and WorkManager then calls
 * doWork, which runs the deletion before the marking. Each helper catches its own errors, logs
 * them and reports zero, so a failing first step does not stop the second.
 */
package com.ixtetra.core.background

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.FirebaseFirestore
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await

@HiltWorker
class LocationCleanupWorker
@AssistedInject
constructor(
	@Assisted context: Context,
	@Assisted workerParams: WorkerParameters,
	private val firestore: FirebaseFirestore,
	private val logger: Logger,
) : CoroutineWorker(context, workerParams) {
	override suspend fun doWork(): Result {
		return try {
			logger.d(TAG, "Starting location cleanup job")

			// Clean up expired proximity detection tasks
			val cleanedTasks = cleanupExpiredProximityTasks()

			// Clean up stale location data
			val cleanedLocations = cleanupStaleLocationData()

			logger.d(TAG, "Cleanup completed. Cleaned ${cleanedTasks + cleanedLocations} items")
			Result.success()
		} catch (e: SecurityException) {
			logger.e(TAG, "Security error during location cleanup", e)
			// runAttemptCount starts at 0, so attempts 0 to 2 retry and the fourth run fails. Both
			// helpers catch these same exceptions themselves, so only ones thrown outside them
			// reach this handler.
			if (runAttemptCount < 3) Result.retry() else Result.failure()
		} catch (e: IllegalArgumentException) {
			logger.e(TAG, "Invalid arguments error during location cleanup", e)
			if (runAttemptCount < 3) Result.retry() else Result.failure()
		}
	}

	private suspend fun cleanupExpiredProximityTasks(): Int {
		return try {
			// 2 * 60 * 60 * 1000 = 7,200,000 ms. createdAt must hold numeric epoch milliseconds
			// for this comparison to match.
			val twoHoursAgo = System.currentTimeMillis() - (2 * 60 * 60 * 1000)

			val expiredTasksQuery =
				firestore
					.collection("proximityTasks")
					.whereLessThan("createdAt", twoHoursAgo)
					.get()
					.await()

			// All deletes go into one batch, so they commit together. An empty result commits an
			// empty batch and returns 0.
			val batch = firestore.batch()
			expiredTasksQuery.documents.forEach { doc ->
				batch.delete(doc.reference)
			}

			batch.commit().await()
			logger.d(TAG, "Cleaned up ${expiredTasksQuery.size()} expired proximity tasks")
			expiredTasksQuery.size()
		} catch (e: SecurityException) {
			logger.e(TAG, "Security error cleaning proximity tasks", e)
			0
		} catch (e: IllegalArgumentException) {
			logger.e(TAG, "Invalid arguments error cleaning proximity tasks", e)
			0
		}
	}

	private suspend fun cleanupStaleLocationData(): Int {
		return try {
			// Mark location data older than 24 hours as stale
			val twentyFourHoursAgo = System.currentTimeMillis() - (24 * 60 * 60 * 1000)

			// The query does not filter on isStale, so records already marked are written again on
			// every run.
			val staleLocationsQuery =
				firestore
					.collection("userLocations")
					.whereLessThan("serverTimestamp", twentyFourHoursAgo)
					.get()
					.await()

			val batch = firestore.batch()
			staleLocationsQuery.documents.forEach { doc ->
				batch.update(
					doc.reference,
					mapOf(
						"isStale" to true,
						"enableProximityDetection" to false,
					),
				)
			}

			batch.commit().await()
			logger.d(TAG, "Marked ${staleLocationsQuery.size()} location records as stale")
			staleLocationsQuery.size()
		} catch (e: SecurityException) {
			logger.e(TAG, "Security error updating stale locations", e)
			0
		} catch (e: IllegalArgumentException) {
			logger.e(TAG, "Invalid arguments error updating stale locations", e)
			0
		}
	}

	companion object {
		const val TAG = "LocationCleanup"
		const val WORK_NAME = "location_cleanup_work"

		/**
		 * KEEP leaves any already enqueued request in place, so calling this on every start does
		 * not reset the 6-hour cycle. The work runs only when a network is connected and the
		 * battery is not low.
		 */
		fun schedulePeriodicCleanup(context: Context) {
			val constraints =
				Constraints
					.Builder()
					.setRequiredNetworkType(NetworkType.CONNECTED)
					.setRequiresBatteryNotLow(true)
					.build()

			// Retries back off exponentially starting from 10 minutes: 10, then 20, then 40
			// minutes.
			val cleanupRequest =
				PeriodicWorkRequest
					.Builder(
						LocationCleanupWorker::class.java,
						6, // Repeat every 6 hours
						TimeUnit.HOURS,
					)
					.setConstraints(constraints)
					.setBackoffCriteria(
						BackoffPolicy.EXPONENTIAL,
						10,
						TimeUnit.MINUTES,
					)
					.build()

			// Enqueue periodic work
			WorkManager
				.getInstance(context)
				.enqueueUniquePeriodicWork(
					WORK_NAME,
					ExistingPeriodicWorkPolicy.KEEP,
					cleanupRequest,
				)
		}
	}
}

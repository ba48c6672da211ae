/*
 * Runs LocationUpdateWorker in the background through WorkManager, either as one named periodic
 * job or as one-time runs. Every periodic schedule goes through scheduleLocationUpdates, and
 * stopLocationUpdates cancels that job by WORK_NAME. All requests need a network connection and
 * carry TAG.
 */
package com.ixtetra.core.background

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

@Singleton
object LocationUpdateScheduler {
    
    // Update intervals (in minutes)
    private const val NORMAL_INTERVAL_MINUTES = 15L
    private const val FAST_INTERVAL_MINUTES = 5L
    private const val SLOW_INTERVAL_MINUTES = 30L
    
    /**
     * With KEEP, any existing work named WORK_NAME stays and this request is dropped, so a new
     * interval only applies after stopLocationUpdates.
     */
    fun scheduleLocationUpdates(context: Context, intervalMinutes: Long = NORMAL_INTERVAL_MINUTES) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(false)
            .build()
        
        val locationUpdateRequest = PeriodicWorkRequestBuilder<LocationUpdateWorker>(
            intervalMinutes, TimeUnit.MINUTES
        )
            .setConstraints(constraints)
            .addTag(TAG)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
            .build()
        
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                locationUpdateRequest
            )
    }
    
    /**
     * WorkManager raises periodic intervals under 15 minutes to its minimum, so this 5-minute
     * request runs about every 15.
     */
    fun scheduleFrequentUpdates(context: Context) {
        scheduleLocationUpdates(context, FAST_INTERVAL_MINUTES)
    }
    
    fun scheduleSlowUpdates(context: Context) {
        scheduleLocationUpdates(context, SLOW_INTERVAL_MINUTES)
    }
    
    fun stopLocationUpdates(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }
    
    fun scheduleImmediateUpdate(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        
        val immediateRequest = OneTimeWorkRequestBuilder<LocationUpdateWorker>()
            .setConstraints(constraints)
            .addTag(TAG)
            .build()
        
        // Not unique: each call adds another run, and stopLocationUpdates leaves these alone
        // because they have no WORK_NAME.
        WorkManager.getInstance(context).enqueue(immediateRequest)
    }
    
    const val WORK_NAME = "location_update_work"
    const val TAG = "LocationUpdate"
}

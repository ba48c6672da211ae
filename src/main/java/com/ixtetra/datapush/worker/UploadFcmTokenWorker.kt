/*
 * Uploads an FCM token in the background through WorkManager. enqueue stores the token in the
 * request's input data and schedules unique work that needs a connected network. doWork reads the
 * token back, calls PushRegistrationRepository.upload and turns its Kotlin Result into a
 * WorkManager result.
 */
package com.ixtetra.datapush.worker

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.ixtetra.core.data.push.PushRegistrationRepository

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.TimeUnit

@HiltWorker
class UploadFcmTokenWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val repo: PushRegistrationRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing token would never succeed on a retry, so the work fails permanently instead of
        // retrying.
        val token = inputData.getString(KEY_TOKEN) ?: return Result.failure()
        return repo.upload(token).fold(
            onSuccess = { Result.success() },
            onFailure = { Result.retry() }
        )
    }

    companion object {
        private const val UNIQUE = "upload_fcm_token"
        private const val KEY_TOKEN = "token"

        fun enqueue(context: Context, token: String) {
            // Each retry waits exponentially longer from a 30 second base, for example about 30,
            // then 60, then 120 seconds.
            val req = OneTimeWorkRequestBuilder<UploadFcmTokenWorker>()
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30_000L, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(workDataOf(KEY_TOKEN to token))
                .build()

            // REPLACE cancels any pending upload under the same name, so only the latest token is
            // sent.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(UNIQUE, ExistingWorkPolicy.REPLACE, req)
        }
    }
}

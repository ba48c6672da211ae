/*
 * Fetches the current FCM token and passes a non-blank one to UploadFcmTokenWorker.enqueue; a
 * blank token is only logged as a warning.
 */
package com.ixtetra.app.core.push

import android.content.Context
import com.ixtetra.core.util.Logger
import com.ixtetra.datapush.worker.UploadFcmTokenWorker
import com.google.firebase.FirebaseException
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

/**
 * Manages FCM token registration.
 */
@Singleton
class PushRegistrationManager @Inject constructor(
    private val logger: Logger
) {
    companion object {
        private const val TAG = "PushRegistrationManager"
    }

    /**
     * Ensures the current FCM token is registered with the backend.
     */
    suspend fun ensureRegistered(context: Context) {
        try {
            logger.d(TAG, "Ensuring FCM token is registered")
            // await suspends until Firebase's token task completes and rethrows the task's
            // failure, which then reaches the catch below.
            val token = FirebaseMessaging.getInstance().token.await()
            
            if (!token!!.isBlank()) {
                UploadFcmTokenWorker.enqueue(context, token)
                logger.d(TAG, "FCM token upload enqueued")
            } else {
                logger.w(TAG, "Received empty FCM token")
            }
        } catch (e: FirebaseException) {
            // Only FirebaseException is absorbed here; any other exception escapes to the caller
            // of ensureRegistered.
            logger.e(TAG, "Failed to ensure FCM registration", e)
        }
    }
}

package com.ixtetra.app.core.network

import com.ixtetra.app.core.push.PushDispatcher
import com.ixtetra.core.data.notification.NotificationBackend
import com.ixtetra.core.data.push.PushRegistrationRepository
import com.ixtetra.core.types.FirebaseAuthFactory
import com.ixtetra.core.util.Logger
import com.ixtetra.datapush.worker.UploadFcmTokenWorker
import com.google.firebase.FirebaseException
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates the base class and injects the lateinit fields inside super.onCreate(), so none
 * of them may be used before that call returns.
 */
@AndroidEntryPoint
class IxtetraFirebaseMessagingService : Hilt_IxtetraFirebaseMessagingService() {

    @Inject lateinit var notificationBackend: NotificationBackend
    @Inject lateinit var pushRegistrationRepository: PushRegistrationRepository
    @Inject lateinit var firebaseAuthFactory: FirebaseAuthFactory
    @Inject lateinit var logger: Logger

    companion object {
        private const val TAG = "IxtetraFirebaseMessagingService"
    }
    
    override fun onCreate() {
        super.onCreate()
        logger.d(TAG, "onCreate: Service created")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        logger.d(TAG, "onMessageReceived: Received FCM message.")
        
        // Only FirebaseException is caught here; any other exception from the dispatcher
        // propagates out of this callback.
        try {
            // Forward to PushDispatcher for data-push handling
            PushDispatcher.handle(applicationContext, remoteMessage.data)
            logger.d(TAG, "onMessageReceived: Message forwarded to PushDispatcher")
        } catch (e: FirebaseException) {
            logger.e(TAG, "onMessageReceived: Error handling message", e)
        }
    }
    
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Only the event is logged, never the token value.
        logger.d(TAG, "onNewToken: New FCM token received")
        
        // The upload is only enqueued, so this callback returns without waiting on the network.
        try {
            // Enqueue token upload via UploadFcmTokenWorker
            UploadFcmTokenWorker.enqueue(applicationContext, token)
            logger.d(TAG, "onNewToken: Token upload enqueued")
        } catch (e: FirebaseException) {
            logger.e(TAG, "onNewToken: Error enqueueing token upload", e)
        }
    }
    
}

/*
 * Handles FCM messages for this app and new FCM tokens. For each message it first stores a
 * notification, plus a bump for proximity alerts, for the signed-in user, blocking until those
 * writes finish. It then passes the same data map to PushDispatcher. A new token is not uploaded
 * here; it is handed to UploadFcmTokenWorker.enqueue with the application context.
 */
package com.ixtetra.app.core.network

import com.ixtetra.app.core.push.PushDispatcher
import com.ixtetra.core.data.notification.NotificationBackend
import com.ixtetra.core.data.push.PushRegistrationRepository
import com.ixtetra.core.domain.usecase.BumpUseCases
import com.ixtetra.core.domain.usecase.NotificationUseCases
import com.ixtetra.core.model.Bump
import com.ixtetra.core.model.Notification
import com.ixtetra.core.model.NotificationType
import com.ixtetra.core.types.FirebaseAuthFactory
import com.ixtetra.core.util.Logger
import com.ixtetra.datapush.worker.UploadFcmTokenWorker
import com.google.firebase.FirebaseException
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class IxtetraFirebaseMessagingService : Hilt_IxtetraFirebaseMessagingService() {

    @Inject lateinit var notificationBackend: NotificationBackend
    @Inject lateinit var pushRegistrationRepository: PushRegistrationRepository
    @Inject lateinit var firebaseAuthFactory: FirebaseAuthFactory
    @Inject lateinit var logger: Logger
    @Inject lateinit var notificationUseCases: NotificationUseCases
    @Inject lateinit var bumpUseCases: BumpUseCases

    companion object {
        private const val TAG = "IxtetraFirebaseMessagingService"
    }
    
    override fun onCreate() {
        // This must run first: the Hilt base class injects the lateinit fields during
        // super.onCreate(), so logging before it would hit an uninitialized property.
        super.onCreate()
        logger.d(TAG, "onCreate: Service created")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        logger.d(TAG, "onMessageReceived: Received FCM message.")
        
        // Only FirebaseException is caught here; any other exception from storing or dispatching
        // leaves this method.
        try {
            // Returns only after both suspend writes finish, because the helper wraps them in
            // runBlocking on the calling thread.
            storeForSignedInUser(remoteMessage.data)
            // Forward to PushDispatcher for data-push handling
            PushDispatcher.handle(applicationContext, remoteMessage.data)
            logger.d(TAG, "onMessageReceived: Message forwarded to PushDispatcher")
        } catch (e: FirebaseException) {
            logger.e(TAG, "onMessageReceived: Error handling message", e)
        }
    }
    
    /**
     * Stored before dispatch, so the screens that hear the push on InAppBus read it back: every push
     * goes to the bell's list, a proximity alert to the bump history too. Nothing is stored while
     * no one is signed in.
     */
    private fun storeForSignedInUser(data: Map<String, String>) = runBlocking {
        // If no user is signed in, nothing is written, but the caller still dispatches the push.
        val uid = firebaseAuthFactory.create().currentUser?.uid ?: return@runBlocking
        // One timestamp is shared, so a proximity alert's notification and bump carry the same
        // time.
        val now = System.currentTimeMillis()
        // A missing or unknown type, such as "chat", falls back to GENERAL.
        val type = when (data["type"]) {
            "friend_request" -> NotificationType.FRIEND_REQUEST
            "proximity_alert" -> NotificationType.BUMP
            else -> NotificationType.GENERAL
        }
        notificationUseCases.sendNotification(
            Notification(userId = uid, type = type, title = data["title"] ?: "New Notification", message = data["body"] ?: "", timestamp = now)
        )
        if (type == NotificationType.BUMP) {
            // For {"type":"proximity_alert","friendId":"u2"} with no id, this records a bump with
            // a fresh UUID from uid to u2. A missing friendId leaves userBId empty.
            bumpUseCases.recordBump(Bump(id = data["id"] ?: UUID.randomUUID().toString(), userAId = uid, userBId = data["friendId"] ?: "", timestamp = now))
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        logger.d(TAG, "onNewToken: New FCM token received")
        
        try {
            // Enqueue token upload via UploadFcmTokenWorker
            UploadFcmTokenWorker.enqueue(applicationContext, token)
            logger.d(TAG, "onNewToken: Token upload enqueued")
        } catch (e: FirebaseException) {
            logger.e(TAG, "onNewToken: Error enqueueing token upload", e)
        }
    }
    
}

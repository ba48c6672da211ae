/*
 * Tracks whether the signed-in user's Firebase Cloud Messaging token is stored in Firestore, and
 * records when a test notification was last requested, exposing both as read-only StateFlows. On
 * construction it reads the user's document in the fcmTokens collection, registerFcmToken fetches
 * the device token and writes that document, and sendTestNotification adds a record to
 * testNotifications. These three launch in the scope inherited from BaseViewModel, return early
 * when no user is signed in, and catch only IllegalStateException and SecurityException, which
 * they log. manageFcmTopicSubscription instead suspends in the caller's coroutine.
 */
package com.ixtetra.feature.settings

import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Singleton
class NotificationFcmManager
@Inject
constructor(
    private val firestore: FirebaseFirestore,
    private val authClient: AuthClient,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel(ioDispatcher) {

    // Becomes true once a token document is found or written, and false on a caught error or a
    // missing document; a signed-out early return leaves it unchanged.
    private val _fcmTokenRegistered = MutableStateFlow(false)
    val fcmTokenRegistered: StateFlow<Boolean> = _fcmTokenRegistered.asStateFlow()

    // Stays null until the first test request succeeds, then holds epoch milliseconds.
    private val _lastNotificationTest = MutableStateFlow<Long?>(null)
    val lastNotificationTest: StateFlow<Long?> = _lastNotificationTest.asStateFlow()

    // The check runs asynchronously, so fcmTokenRegistered reads false until the Firestore read
    // completes.
    init {
        // Check FCM token status during initialization
        checkFcmTokenStatus()
    }

    private fun checkFcmTokenStatus() {
        scope.launch {
            try {
                val user = authClient.currentUser()
                if (user == null) {
                    logger.w("NotificationFcmManager", "User not authenticated for FCM token check")
                    return@launch
                }

                // Only the document's existence is checked, not whether its stored token matches
                // this device's current token.
                val tokenDoc = firestore.collection("fcmTokens")
                    .document(user.uid)
                    .get()
                    .await()

                _fcmTokenRegistered.value = tokenDoc.exists()
                logger.d("NotificationFcmManager", "FCM token status: ${_fcmTokenRegistered.value}")
            } catch (e: IllegalStateException) {
                logger.e("NotificationFcmManager", "Firebase not initialized for FCM token check", e)
                _fcmTokenRegistered.value = false
            } catch (e: SecurityException) {
                logger.e("NotificationFcmManager", "Security error checking FCM token status", e)
                _fcmTokenRegistered.value = false
            }
        }
    }

    fun registerFcmToken() {
        scope.launch {
            try {
                val user = authClient.currentUser()
                if (user == null) {
                    logger.w("NotificationFcmManager", "User not authenticated for FCM token registration")
                    return@launch
                }

                // The token call is suspended on with await; exceptions other than the two caught
                // types reach the launching scope.
                val token = FirebaseMessaging.getInstance().token.await()
                // A null or empty token stops before any write, leaving the flag as it was.
                if (token.isNullOrEmpty()) {
                    logger.w("NotificationFcmManager", "Failed to get FCM token")
                    return@launch
                }

                // Store token in Firestore
                saveFcmTokenToFirestore(user.uid, token)

                // Set only after the Firestore write has completed, so a write that throws never
                // marks the token as registered.
                _fcmTokenRegistered.value = true
                logger.d("NotificationFcmManager", "FCM token registered successfully")
            } catch (e: IllegalStateException) {
                handleFcmRegistrationError("Firebase not initialized for FCM token registration", e)
            } catch (e: SecurityException) {
                handleFcmRegistrationError("Security error registering FCM token", e)
            }
        }
    }

    // set replaces the whole document keyed by the user id, so each user holds at most one stored
    // token and a later registration overwrites an earlier one.
    private suspend fun saveFcmTokenToFirestore(userId: String, token: String) {
        firestore.collection("fcmTokens")
            .document(userId)
            .set(
                mapOf(
                    "token" to token,
                    "userId" to userId,
                    "timestamp" to System.currentTimeMillis(),
                    "platform" to "android"
                )
            )
            .await()
    }

    // Shared by both catch branches of registerFcmToken so each failure both logs and clears the
    // flag.
    private fun handleFcmRegistrationError(message: String, exception: Exception) {
        logger.e("NotificationFcmManager", message, exception)
        _fcmTokenRegistered.value = false
    }

    // Each call uses add, which creates a document with a generated id, so repeated tests
    // accumulate separate records.
    fun sendTestNotification() {
        scope.launch {
            try {
                val user = authClient.currentUser()
                if (user == null) {
                    logger.w("NotificationFcmManager", "User not authenticated for test notification")
                    return@launch
                }

                // Send test notification via Firestore
                firestore.collection("testNotifications")
                    .add(
                        mapOf(
                            "userId" to user.uid,
                            "timestamp" to System.currentTimeMillis(),
                            "type" to "test"
                        )
                    )
                    .await()

                // This time is read after the write completes, so it can be slightly later than
                // the timestamp stored in the document.
                _lastNotificationTest.value = System.currentTimeMillis()
                logger.d("NotificationFcmManager", "Test notification sent successfully")
            } catch (e: IllegalStateException) {
                logger.e("NotificationFcmManager", "Firebase not initialized for test notification", e)
            } catch (e: SecurityException) {
                logger.e("NotificationFcmManager", "Security error sending test notification", e)
            }
        }
    }

    // The two caught exception types are logged and swallowed, so the caller cannot tell those
    // failures from success.
    suspend fun manageFcmTopicSubscription(topic: String, subscribe: Boolean) {
        try {
            if (subscribe) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic).await()
                logger.d("NotificationFcmManager", "Subscribed to topic: $topic")
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).await()
                logger.d("NotificationFcmManager", "Unsubscribed from topic: $topic")
            }
        } catch (e: IllegalStateException) {
            logger.e("NotificationFcmManager", "Firebase not initialized for topic subscription", e)
        } catch (e: SecurityException) {
            logger.e("NotificationFcmManager", "Security error managing FCM topic subscription", e)
        }
    }
}

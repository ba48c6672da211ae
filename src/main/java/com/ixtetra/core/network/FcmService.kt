/*
 * Runs Firebase Cloud Messaging topic subscriptions, token retrieval and Firestore token storage
 * as suspend calls that await the underlying Firebase tasks. Every call except the proximity
 * placeholder goes through one of two private wrappers. Both catch FirebaseException,
 * SecurityException and IllegalStateException and pass them, with the operation label, to
 * FcmExceptionMapper. The first wrapper rethrows the mapped exception; the second, used only by
 * token retrieval, returns null instead. Any other exception type passes through unchanged.
 */
package com.ixtetra.core.network

import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

@Singleton
class FcmService @Inject constructor(
    private val logger: Logger,
    private val firestore: FirebaseFirestore,
) {

    suspend fun subscribeToTopic(topic: String) {
        executeFcmOperation("topic subscription") {
            // FirebaseMessaging.getInstance() throws IllegalStateException when the default
            // Firebase app is not initialized, so that case also reaches the mapper.
            FirebaseMessaging.getInstance().subscribeToTopic(topic).await()
        }
    }

    suspend fun unsubscribeFromTopic(topic: String) {
        executeFcmOperation("topic unsubscription") {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).await()
        }
    }

    suspend fun unsubscribeFromAllTopics(topics: List<String>) {
        // Topics are handled in list order; the first failure is rethrown and stops the remaining
        // unsubscriptions, and an empty list does nothing.
        topics.forEach { topic ->
            executeFcmOperation("topic unsubscription") {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).await()
            }
        }
    }

    suspend fun getToken(): String? {
        return executeFcmOperationReturningNull("token retrieval") {
            FirebaseMessaging.getInstance().token.await()
        }
    }

    suspend fun sendProximityNotification(friendId: String, friendName: String, distance: String) {
        // Placeholder: only logs the request, nothing is sent
        logger.d("FcmService", "Proximity notification placeholder for $friendName (ID: $friendId) at distance: $distance")
    }

    suspend fun registerTokenWithServer(token: String, userId: String) {
        executeFcmOperation("FCM token registration") {
            // A Firestore update fails when the users document does not exist, and that failure is
            // a FirebaseException, so it is mapped and rethrown.
            firestore.collection("users").document(userId)
                .update("fcmToken", token)
                .await()
            // Logged only after the update has completed successfully.
            logger.d("FcmService", "FCM token registered successfully for user: $userId")
        }
    }

    private suspend fun executeFcmOperation(operation: String, block: suspend () -> Unit) {
        try {
            block()
        } catch (exception: FirebaseException) {
            val mappedException = FcmExceptionMapper.mapAndLogException(
                FcmExceptionLoggingParams(exception, operation, logger, "FcmService")
            )
            // The mapped exception is thrown in place of the original; its type depends on the
            // mapper.
            throw mappedException
        } catch (exception: SecurityException) {
            val mappedException = FcmExceptionMapper.mapAndLogException(
                FcmExceptionLoggingParams(exception, operation, logger, "FcmService")
            )
            throw mappedException
        } catch (exception: IllegalStateException) {
            val mappedException = FcmExceptionMapper.mapAndLogException(
                FcmExceptionLoggingParams(exception, operation, logger, "FcmService")
            )
            throw mappedException
        }
    }

    // Logs failures and returns null instead of throwing
    private suspend fun <T> executeFcmOperationReturningNull(operation: String, block: suspend () -> T): T? {
        return try {
            block()
        } catch (exception: FirebaseException) {
            // The mapped result is discarded here; only the mapper call's side effects happen
            // before null is returned.
            FcmExceptionMapper.mapAndLogException(
                FcmExceptionLoggingParams(exception, operation, logger, "FcmService")
            )
            null
        } catch (exception: SecurityException) {
            FcmExceptionMapper.mapAndLogException(
                FcmExceptionLoggingParams(exception, operation, logger, "FcmService")
            )
            null
        } catch (exception: IllegalStateException) {
            FcmExceptionMapper.mapAndLogException(
                FcmExceptionLoggingParams(exception, operation, logger, "FcmService")
            )
            null
        }
    }
}

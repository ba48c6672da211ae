/*
 * Stores each user's FCM push token and notification flags in Firestore and wraps every outcome in
 * a Result. Tokens sit in one document per user in the token collection, so registering again
 * replaces the earlier token and unregistering removes it. Preferences are written as four
 * booleans plus a server timestamp to users/{userId}/preferences/notifications and read back from
 * that same path. Each write method catches Firestore, security and illegal-argument exceptions,
 * logs them and returns a failure; the read catches only Firestore exceptions, so anything else
 * propagates to the caller.
 */
package com.ixtetra.core.data.notification

import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

@Singleton
class NotificationBackendImpl @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val logger: Logger
) : NotificationBackend {
    
    companion object {
        /**
         * Documents here are keyed by user id, so a user holds at most one token at a time.
         */
        private const val COLLECTION_FCM_TOKENS = "fcmTokens"
        private const val TAG = "NotificationBackendImpl"
    }
    
    override suspend fun registerFcmToken(userId: String, token: String): Result<Unit> {
        return try {
            // set replaces the whole document, so a second registration drops the prior token
            // rather than adding to it.
            val tokenData = mapOf(
                "token" to token,
                "userId" to userId,
                "updatedAt" to FieldValue.serverTimestamp(),
                "platform" to "android"
            )
            
            // await suspends until Firestore confirms the write and rethrows its failure, which
            // the catches below turn into a Result.
            firestore.collection(COLLECTION_FCM_TOKENS)
                .document(userId)
                .set(tokenData)
                .await()
            
            logger.d(TAG, "FCM token registered successfully for user: $userId")
            Result.success(Unit)
        } catch (e: FirebaseFirestoreException) {
            logger.e(TAG, "Firestore error registering FCM token for user: $userId", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error registering FCM token for user: $userId", e)
            Result.failure(e)
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid argument registering FCM token for user: $userId", e)
            Result.failure(e)
        }
    }
    
    override suspend fun unregisterFcmToken(userId: String): Result<Unit> {
        return try {
            // Firestore treats deleting an absent document as success, so unregistering twice
            // still returns success.
            firestore.collection(COLLECTION_FCM_TOKENS)
                .document(userId)
                .delete()
                .await()
            
            logger.d(TAG, "FCM token unregistered successfully for user: $userId")
            Result.success(Unit)
        } catch (e: FirebaseFirestoreException) {
            logger.e(TAG, "Firestore error unregistering FCM token for user: $userId", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error unregistering FCM token for user: $userId", e)
            Result.failure(e)
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid argument unregistering FCM token for user: $userId", e)
            Result.failure(e)
        }
    }
    
    override suspend fun updateNotificationPreferences(userId: String, preferences: NotificationPreferences): Result<Unit> {
        return try {
            // The map's keys must match the ones getNotificationPreferences reads, or saved flags
            // come back as defaults.
            val preferencesData = buildPreferencesData(preferences)
            
            savePreferencesToFirestore(userId, preferencesData)
            
            logger.d(TAG, "Notification preferences updated successfully for user: $userId")
            Result.success(Unit)
        } catch (e: FirebaseFirestoreException) {
            // All three catches share one helper, which picks the log prefix from the exception's
            // type.
            handleUpdateError(e, userId)
        } catch (e: SecurityException) {
            handleUpdateError(e, userId)
        } catch (e: IllegalArgumentException) {
            handleUpdateError(e, userId)
        }
    }
    
    /**
     * Reads what updateNotificationPreferences stored; a flag never saved keeps its default.
     */
    override suspend fun getNotificationPreferences(userId: String): Result<NotificationPreferences> {
        return try {
            val data = firestore.collection("users")
                .document(userId)
                .collection("preferences")
                .document("notifications")
                .get()
                .await()
                .data
            // Defaults come from the data class, so changing a default there changes what unsaved
            // users see here.
            val defaults = NotificationPreferences()
            Result.success(
                NotificationPreferences(
                    friendRequests = data?.get("friendRequests") as? Boolean ?: defaults.friendRequests,
                    friendAccepted = data?.get("friendAccepted") as? Boolean ?: defaults.friendAccepted,
                    proximityAlerts = data?.get("proximityAlerts") as? Boolean ?: defaults.proximityAlerts,
                    systemUpdates = data?.get("systemUpdates") as? Boolean ?: defaults.systemUpdates
                )
            )
        } catch (e: FirebaseFirestoreException) {
            logger.e(TAG, "Firestore error loading notification preferences for user: $userId", e)
            Result.failure(e)
        }
    }

    /**
     * updatedAt is stored alongside the flags but is never read back.
     */
    private fun buildPreferencesData(preferences: NotificationPreferences): Map<String, Any> {
        return mapOf(
            "friendRequests" to preferences.friendRequests,
            "friendAccepted" to preferences.friendAccepted,
            "proximityAlerts" to preferences.proximityAlerts,
            "systemUpdates" to preferences.systemUpdates,
            "updatedAt" to FieldValue.serverTimestamp()
        )
    }
    
    private suspend fun savePreferencesToFirestore(userId: String, preferencesData: Map<String, Any>) {
        firestore.collection("users")
            .document(userId)
            .collection("preferences")
            .document("notifications")
            .set(preferencesData)
            .await()
    }
    
    private fun handleUpdateError(exception: Throwable, userId: String): Result<Unit> {
        // The else label covers any other Throwable, which keeps the when exhaustive.
        val errorType = when (exception) {
            is com.google.firebase.firestore.FirebaseFirestoreException -> "Firestore error"
            is SecurityException -> "Security error"
            is IllegalArgumentException -> "Invalid argument"
            else -> "Error"
        }
        logger.e(TAG, "$errorType updating notification preferences for user: $userId", exception)
        return Result.failure(exception)
    }
}

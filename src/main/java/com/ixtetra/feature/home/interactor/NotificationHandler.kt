/*
 * Records notification permission outcomes and prompt dismissal, each as a coroutine launched in
 * the caller's scope so that every method returns at once. Grant and denial go to the analytics
 * client, and dismissal stores a true flag in home preferences. Errors of the caught types are
 * logged rather than thrown, so callers never learn whether the work succeeded. The launched work
 * shares the scope's lifetime and stops if that scope is cancelled.
 */
package com.ixtetra.feature.home.interactor

import com.ixtetra.core.network.PermissionAnalyticsClient
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.data.HomePreferences
import com.google.firebase.FirebaseException
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handler for managing notification permissions
 */
class NotificationHandler @Inject constructor(
    private val permissionAnalyticsClient: PermissionAnalyticsClient,
    private val homePreferences: HomePreferences,
    private val logger: Logger,
) {
    companion object {
        private const val TAG = "NotificationHandler"
    }

    /**
     * Handle notification permission granted
     */
    fun handlePermissionGranted(scope: CoroutineScope) {
        // The Job returned by launch is discarded, so this single report cannot be awaited or
        // cancelled on its own.
        scope.launch {
            try {
                permissionAnalyticsClient.trackNotificationPermissionGranted()
                // Logged only after the tracking call returns without throwing.
                logger.d(TAG, "Notification permission granted")
            } catch (e: IOException) {
                logger.e(TAG, "I/O error tracking notification permission granted", e)
            } catch (e: IllegalStateException) {
                logger.e(TAG, "Illegal state error tracking notification permission granted", e)
            } catch (e: FirebaseException) {
                logger.e(TAG, "Firebase error tracking notification permission granted", e)
            }
        }
    }

    /**
     * Handle notification permission denied
     */
    fun handlePermissionDenied(scope: CoroutineScope) {
        scope.launch {
            try {
                permissionAnalyticsClient.trackNotificationPermissionDenied()
                logger.d(TAG, "Notification permission denied")
            } catch (e: IOException) {
                logger.e(TAG, "I/O error tracking notification permission denied", e)
            } catch (e: IllegalStateException) {
                logger.e(TAG, "Illegal state error tracking notification permission denied", e)
            } catch (e: FirebaseException) {
                logger.e(TAG, "Firebase error tracking notification permission denied", e)
            }
        }
    }

    /**
     * Handle dismiss notification permission prompt
     */
    fun handleDismissPrompt(scope: CoroutineScope) {
        // The flag is only ever set to true in this class, and nothing here clears it.
        scope.launch {
            try {
                homePreferences.setNotificationPermissionPromptDismissed(true)
                logger.d(TAG, "Notification permission prompt dismissed")
            } catch (e: IOException) {
                logger.e(TAG, "I/O error saving notification permission prompt dismissal", e)
            } catch (e: IllegalStateException) {
                logger.e(TAG, "Illegal state error saving notification permission prompt dismissal", e)
            }
        }
    }
}

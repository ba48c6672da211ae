/*
 * Sends one analytics event per notification permission or delivery step through
 * AnalyticsClient.logEvent, then writes a debug log line. Each event carries a millisecond
 * timestamp taken at call time and the fixed platform value "android". The three permission events
 * carry nothing more, while the received, tapped and deep-link events add the caller's message
 * type, foreground flag, destination or success flag. The class holds no state, so calls are
 * independent and may come in any order.
 */
package com.ixtetra.core.analytics

import com.ixtetra.core.network.AnalyticsClient
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handler for permission and delivery tracking.
 */
@Singleton
class PushPermissionAndDeliveryHandler @Inject constructor(
    private val analyticsClient: AnalyticsClient,
    private val logger: Logger
) {
    
    companion object {
        private const val TAG = "PushPermissionAndDeliveryHandler"
    }
    
    /**
     * Track notification permission request.
     */
    fun trackNotificationPermissionRequest() {
        // The event name is the only thing that tells the three permission events apart; their
        // params share the same two keys.
        analyticsClient.logEvent(
            name = "notification_permission_request",
            params = mapOf(
                "timestamp" to System.currentTimeMillis(),
                "platform" to "android"
            )
        )
        
        logger.d(TAG, "Tracked notification permission request")
    }
    
    /**
     * Track notification permission granted.
     */
    fun trackNotificationPermissionGranted() {
        analyticsClient.logEvent(
            name = "notification_permission_granted",
            params = mapOf(
                "timestamp" to System.currentTimeMillis(),
                "platform" to "android"
            )
        )
        
        logger.d(TAG, "Tracked notification permission granted")
    }
    
    /**
     * Track notification permission denied.
     */
    fun trackNotificationPermissionDenied() {
        analyticsClient.logEvent(
            name = "notification_permission_denied",
            params = mapOf(
                "timestamp" to System.currentTimeMillis(),
                "platform" to "android"
            )
        )
        
        logger.d(TAG, "Tracked notification permission denied")
    }
    
    /**
     * Track push notification received.
     */
    fun trackPushNotificationReceived(messageType: String, isForeground: Boolean) {
        // The params map mixes Long, String and Boolean values, so AnalyticsClient must accept
        // values of any type.
        analyticsClient.logEvent(
            name = "push_notification_received",
            params = mapOf(
                "timestamp" to System.currentTimeMillis(),
                "platform" to "android",
                "message_type" to messageType,
                "is_foreground" to isForeground
            )
        )
        
        logger.d(TAG, "Tracked push notification received: type: $messageType, foreground: $isForeground")
    }
    
    /**
     * Track push notification tapped.
     */
    fun trackPushNotificationTapped(messageType: String) {
        // Unlike the received event, a tap carries no foreground flag, only the message type.
        analyticsClient.logEvent(
            name = "push_notification_tapped",
            params = mapOf(
                "timestamp" to System.currentTimeMillis(),
                "platform" to "android",
                "message_type" to messageType
            )
        )
        
        logger.d(TAG, "Tracked push notification tapped: type: $messageType")
    }
    
    /**
     * Track push notification deep link.
     */
    fun trackNotificationDeepLink(destination: String, success: Boolean) {
        // The destination string and success flag pass through unchanged into both the event and
        // the debug log.
        analyticsClient.logEvent(
            name = "notification_deep_link",
            params = mapOf(
                "timestamp" to System.currentTimeMillis(),
                "platform" to "android",
                "destination" to destination,
                "success" to success
            )
        )
        
        logger.d(TAG, "Tracked notification deep link: $destination, success: $success")
    }
}

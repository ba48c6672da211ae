/*
 * Sends push-related timing and health measurements to the analytics client and echoes each one to
 * the debug log. Each public method builds one event from a fixed name and a map that carries the
 * current wall-clock time in milliseconds, the platform string "android" and the caller's values
 * unchanged. No state is kept between calls, so the methods can be called in any order and any
 * number of times. The log line is written only after logEvent returns, so an exception from the
 * client skips it.
 */
package com.ixtetra.core.analytics

import com.ixtetra.core.network.AnalyticsClient
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Push Performance Analytics Handler
 * 
 * Handles performance-related analytics including:
 * - Token upload performance metrics
 * - Installation ID retrieval performance
 * - Deep link navigation performance
 * - Notification delivery performance
 * - Push system health metrics
 */
@Singleton
class PushPerformanceAnalyticsHandler @Inject constructor(
    private val analyticsClient: AnalyticsClient,
    private val logger: Logger
) {
    companion object {
        /**
         * Marks this handler's lines in the logger output.
         */
        private const val TAG = "PushPerformanceAnalyticsHandler"
    }
    
    /**
     * Track token upload performance metrics
     */
    fun trackTokenUploadPerformance(uploadDurationMs: Long, retryCount: Int, success: Boolean) {
        // The timestamp is read at send time, not when the upload ran; an upload that took 1200 ms
        // and ended earlier is still stamped with the moment of this call.
        analyticsClient.logEvent("push_token_upload_performance", mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android",
            "upload_duration_ms" to uploadDurationMs,
            "retry_count" to retryCount,
            "success" to success
        ))
        // Repeats the three caller values from the event and leaves out timestamp and platform.
        logger.d(TAG, "Tracked token upload performance: ${uploadDurationMs}ms, retries: $retryCount, success: $success")
    }
    
    /**
     * Track installation ID retrieval performance
     */
    fun trackInstallationIdRetrievalPerformance(retrievalDurationMs: Long, success: Boolean) {
        // The duration goes out as given, and no check here rejects zero or negative values.
        analyticsClient.logEvent("push_installation_id_retrieval_performance", mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android",
            "retrieval_duration_ms" to retrievalDurationMs,
            "success" to success
        ))
        logger.d(TAG, "Tracked installation ID retrieval performance: ${retrievalDurationMs}ms, success: $success")
    }
    
    /**
     * Track deep link navigation performance
     */
    fun trackDeepLinkNavigationPerformance(navigationDurationMs: Long, destination: String, success: Boolean) {
        // Destination is sent as the exact string passed in and is also embedded verbatim in the
        // log text.
        analyticsClient.logEvent("notification_deep_link_performance", mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android",
            "navigation_duration_ms" to navigationDurationMs,
            "destination" to destination,
            "success" to success
        ))
        logger.d(TAG, "Tracked deep link navigation performance: ${navigationDurationMs}ms, destination: $destination, success: $success")
    }
    
    /**
     * Track notification delivery performance
     */
    fun trackNotificationDeliveryPerformance(deliveryDurationMs: Long, messageType: String, isForeground: Boolean) {
        // messageType and isForeground are forwarded unchanged, so grouping by type depends on
        // callers using consistent strings.
        analyticsClient.logEvent("push_notification_delivery_performance", mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android",
            "delivery_duration_ms" to deliveryDurationMs,
            "message_type" to messageType,
            "is_foreground" to isForeground
        ))
        logger.d(TAG, "Tracked notification delivery performance: ${deliveryDurationMs}ms, type: $messageType, foreground: $isForeground")
    }
    
    /**
     * Track push notification system health metrics
     */
    fun trackPushSystemHealth(activeTokens: Int, lastSuccessfulUploadEpochMs: Long, averageUploadDurationMs: Long) {
        analyticsClient.logEvent("push_system_health", mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android",
            "active_tokens" to activeTokens,
            "last_successful_upload_epoch_ms" to lastSuccessfulUploadEpochMs,
            "average_upload_duration_ms" to averageUploadDurationMs
        ))
        // lastSuccessfulUploadEpochMs goes only into the event; this log line leaves it out.
        logger.d(TAG, "Tracked push system health: active tokens: $activeTokens, avg upload: ${averageUploadDurationMs}ms")
    }
}

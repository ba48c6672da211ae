package com.ixtetra.core.analytics

import com.ixtetra.core.network.AnalyticsClient
import com.ixtetra.core.util.Logger

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles analytics tracking for FCM token operations.
 * Provides tracking for token upload attempts, success, failures, and performance metrics.
 */
@Singleton
class TokenAnalyticsHandler @Inject constructor(
    private val analyticsClient: AnalyticsClient,
    private val logger: Logger
) {
    
    /**
     * TAG only labels the debug log lines; the analytics event names are the string literals
     * passed to logEvent.
     */
    companion object {
        private const val TAG = "TokenAnalyticsHandler"
    }
    
    /**
     * Track when a FCM token upload is attempted.
     */
    fun trackTokenUploadAttempt() {
        // Timestamp is the device clock in epoch milliseconds at the moment of tracking, and
        // platform is always the literal "android".
        val eventData = mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android"
        )
        
        // The analytics event is sent before the debug line, so a logged line means logEvent
        // returned without throwing.
        analyticsClient.logEvent("push_token_upload_attempted", eventData)
        logger.d(TAG, "Tracked FCM token upload attempt")
    }
    
    /**
     * Track when a FCM token upload succeeds.
     */
    fun trackTokenUploadSuccess() {
        val eventData = mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android"
        )
        
        analyticsClient.logEvent("push_token_upload_success", eventData)
        logger.d(TAG, "Tracked FCM token upload success")
    }
    
    /**
     * Track when a FCM token upload fails.
     * 
     * @param errorType The type of error that occurred
     */
    fun trackTokenUploadFailure(errorType: String) {
        // errorType is passed through unchanged; an empty string still produces an error_type
        // entry.
        val eventData = mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android",
            "error_type" to errorType
        )
        
        analyticsClient.logEvent("push_token_upload_failure", eventData)
        logger.d(TAG, "Tracked FCM token upload failure: $errorType")
    }
    
    /**
     * Track token upload performance metrics.
     * 
     * @param uploadDurationMs Duration of the upload operation in milliseconds
     * @param retryCount Number of retries attempted
     * @param success Whether the upload was successful
     */
    fun trackTokenUploadPerformance(uploadDurationMs: Long, retryCount: Int, success: Boolean) {
        // The duration comes from the caller, while timestamp marks when this is tracked, after
        // the upload. A timestamp of 10_000 with a duration of 2_500 means the upload began near
        // 7_500.
        val eventData = mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android",
            "upload_duration_ms" to uploadDurationMs,
            "retry_count" to retryCount,
            "success" to success
        )
        
        // Sent for both outcomes, with success telling them apart, unlike the separate attempt,
        // success and failure events above.
        analyticsClient.logEvent("push_token_upload_performance", eventData)
        logger.d(TAG, "Tracked token upload performance: ${uploadDurationMs}ms, retries: $retryCount, success: $success")
    }
    
    /**
     * Track installation ID retrieval performance.
     * 
     * @param retrievalDurationMs Duration of installation ID retrieval in milliseconds
     * @param success Whether the retrieval was successful
     */
    fun trackInstallationIdRetrievalPerformance(retrievalDurationMs: Long, success: Boolean) {
        val eventData = mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android",
            "retrieval_duration_ms" to retrievalDurationMs,
            "success" to success
        )
        
        analyticsClient.logEvent("push_installation_id_retrieval_performance", eventData)
        logger.d(TAG, "Tracked installation ID retrieval performance: ${retrievalDurationMs}ms, success: $success")
    }
    
    /**
     * Track token refresh performance.
     * 
     * @param refreshDurationMs Duration of token refresh in milliseconds
     * @param success Whether the refresh was successful
     */
    fun trackTokenRefreshPerformance(refreshDurationMs: Long, success: Boolean) {
        val eventData = mapOf(
            "timestamp" to System.currentTimeMillis(),
            "platform" to "android",
            "refresh_duration_ms" to refreshDurationMs,
            "success" to success
        )
        
        analyticsClient.logEvent("push_token_refresh_performance", eventData)
        logger.d(TAG, "Tracked token refresh performance: ${refreshDurationMs}ms, success: $success")
    }
}

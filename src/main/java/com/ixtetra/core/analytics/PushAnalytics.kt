package com.ixtetra.core.analytics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Push Notification Analytics
 * 
 * Delegates push notification analytics to dedicated handlers:
 * - Token upload success/failure
 * - Push notification permission and engagement
 * - Push notification performance metrics
 * - Push system health monitoring
 */
@Singleton
class PushAnalytics @Inject constructor(
    dependencies: PushAnalyticsDependencies
) {
    // Extract dependencies from parameterized class
    private val analyticsClient = dependencies.analyticsClient
    private val logger = dependencies.logger
    /**
     * Each handler gets its own section below. Arguments pass through unchanged, with no
     * validation or filtering here.
     */
    private val tokenAnalyticsHandler = dependencies.tokenAnalyticsHandler
    private val pushPerformanceAnalyticsHandler = dependencies.pushPerformanceAnalyticsHandler
    private val pushPermissionAndDeliveryHandler = dependencies.pushPermissionAndDeliveryHandler
    private val pushRegistrationAnalyticsHandler = dependencies.pushRegistrationAnalyticsHandler

    /**
     * Nothing shown in this class reads VERSION. No event payload built here includes it.
     */
    companion object {
        const val VERSION = 1
    }

    // ========== TOKEN UPLOAD ANALYTICS ==========
    
    /**
     * Track when token upload starts
     */
    fun trackTokenUploadAttempt() {
        // Attempt, success and failure are separate calls to the token handler. Nothing here pairs
        // them or counts retries.
        tokenAnalyticsHandler.trackTokenUploadAttempt()
    }
    
    /**
     * Track when token upload succeeds
     */
    fun trackTokenUploadSuccess() {
        tokenAnalyticsHandler.trackTokenUploadSuccess()
    }
    
    /**
     * Track when token upload fails
     */
    fun trackTokenUploadFailure(errorType: String) {
        tokenAnalyticsHandler.trackTokenUploadFailure(errorType)
    }
    
    // ========== PERFORMANCE ANALYTICS ==========
    
    /**
     * Track token upload performance metrics
     */
    fun trackTokenUploadPerformance(uploadDurationMs: Long, retryCount: Int, success: Boolean) {
        // The performance event is separate from the success and failure events above. A caller
        // wanting both must make both calls.
        pushPerformanceAnalyticsHandler.trackTokenUploadPerformance(uploadDurationMs, retryCount, success)
    }
    
    /**
     * Track installation ID retrieval performance
     */
    fun trackInstallationIdRetrievalPerformance(retrievalDurationMs: Long, success: Boolean) {
        pushPerformanceAnalyticsHandler.trackInstallationIdRetrievalPerformance(retrievalDurationMs, success)
    }
    
    /**
     * Track push registration success rate
     */
    fun trackRegistrationSuccessRate(totalAttempts: Int, successfulAttempts: Int, timeWindowMs: Long) {
        // This sits with the performance methods but goes to the registration handler, not the
        // performance handler. The raw counts are passed on, and no rate is computed here.
        pushRegistrationAnalyticsHandler.trackRegistrationSuccessRate(totalAttempts, successfulAttempts, timeWindowMs)
    }
    
    // ========== PUSH NOTIFICATION PERMISSION ANALYTICS ==========
    
    /**
     * Track when notification permission is requested
     */
    fun trackNotificationPermissionRequest() {
        // Permission and engagement events share one handler, which also receives the deep link
        // event below.
        pushPermissionAndDeliveryHandler.trackNotificationPermissionRequest()
    }
    
    /**
     * Track when notification permission is granted
     */
    fun trackNotificationPermissionGranted() {
        pushPermissionAndDeliveryHandler.trackNotificationPermissionGranted()
    }
    
    /**
     * Track when notification permission is denied
     */
    fun trackNotificationPermissionDenied() {
        pushPermissionAndDeliveryHandler.trackNotificationPermissionDenied()
    }
    
    // ========== PUSH NOTIFICATION ENGAGEMENT ANALYTICS ==========
    
    /**
     * Track when push notification is received
     */
    fun trackPushNotificationReceived(messageType: String, isForeground: Boolean) {
        pushPermissionAndDeliveryHandler.trackPushNotificationReceived(messageType, isForeground)
    }
    
    /**
     * Track when push notification is tapped
     */
    fun trackPushNotificationTapped(messageType: String) {
        pushPermissionAndDeliveryHandler.trackPushNotificationTapped(messageType)
    }
    
    /**
     * Track when user navigates to specific screen from notification
     */
    fun trackNotificationDeepLink(destination: String, success: Boolean) {
        // The deep link outcome goes to the permission and delivery handler, while its timing goes
        // to the performance handler. One navigation can produce two separate events.
        pushPermissionAndDeliveryHandler.trackNotificationDeepLink(destination, success)
    }
    
    // ========== PUSH NOTIFICATION PERFORMANCE ANALYTICS ==========
    
    /**
     * Track deep link navigation performance
     */
    fun trackDeepLinkNavigationPerformance(navigationDurationMs: Long, destination: String, success: Boolean) {
        pushPerformanceAnalyticsHandler.trackDeepLinkNavigationPerformance(navigationDurationMs, destination, success)
    }
    
    /**
     * Track notification delivery performance
     */
    fun trackNotificationDeliveryPerformance(deliveryDurationMs: Long, messageType: String, isForeground: Boolean) {
        pushPerformanceAnalyticsHandler.trackNotificationDeliveryPerformance(deliveryDurationMs, messageType, isForeground)
    }
    
    /**
     * Track push notification system health metrics
     */
    fun trackPushSystemHealth(activeTokens: Int, lastSuccessfulUploadEpochMs: Long, averageUploadDurationMs: Long) {
        // The last upload time is an epoch value in milliseconds, not a duration. The handler logs
        // it as given.
        pushPerformanceAnalyticsHandler.trackPushSystemHealth(activeTokens, lastSuccessfulUploadEpochMs, averageUploadDurationMs)
    }
}

package com.ixtetra.core.network

import android.os.Bundle

import com.ixtetra.core.util.Logger
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of LegacyAnalyticsClient using Firebase Analytics.
 * Provides methods for logging events and tracking user interactions.
 */
@Singleton
class AnalyticsService @Inject constructor(
    private val analytics: FirebaseAnalytics,
    private val logger: Logger
) : LegacyAnalyticsClient {

    /**
     * String values are replaced with "[REDACTED]" before they go to Firebase, so only the key
     * survives. Numbers and booleans are sent as they are.
     */
    override fun logEvent(name: String, params: Map<String, Any?>) {
        // Never log actual parameter values to prevent PII leakage
        logger.d("AnalyticsService", "Logging event: $name with params: [REDACTED]")
        
        val bundle = Bundle()
        // Int is widened to Long and Boolean becomes 1L or 0L. For example, true is sent as 1 and
        // 42 is sent as 42L. Null values and other types such as Float are dropped without any
        // message. An empty map still logs the event, with an empty bundle.
        params.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, "[REDACTED]")
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Boolean -> bundle.putLong(key, if (value) 1L else 0L)
                // Other types are skipped
            }
        }
        
        // The event is sent even when every parameter was dropped.
        analytics.logEvent(name, bundle)
    }
    
    /**
     * Tracks user sign-in event with method.
     * @param method The authentication method used
     */
    override fun trackSignIn(method: String) {
        val bundle = Bundle().apply {
            // The method string is sent unredacted, unlike String values passed through logEvent.
            putString(AnalyticsEvents.PARAM_METHOD, method)
        }
        analytics.logEvent(AnalyticsEvents.LOGIN, bundle)
    }

    /**
     * Tracks successful QR code scan.
     */
    override fun trackQrScanSuccess() {
        // A null bundle sends the event with no parameters at all.
        analytics.logEvent(AnalyticsEvents.QR_SCAN_SUCCESS, null)
    }
    
    /**
     * Tracks failed QR code scan with error message.
     * @param error The error message or reason for failure
     */
    override fun trackQrScanFailure(error: String) {
        val bundle = Bundle().apply {
            // The error text is passed through as given, with no redaction.
            putString(AnalyticsEvents.PARAM_ERROR, error)
        }
        analytics.logEvent(AnalyticsEvents.QR_SCAN_FAILURE, bundle)
    }
    
    /**
     * Tracks successful friend connection.
     * @param friendId The ID of the connected friend
     */
    override fun trackFriendConnection(friendId: String) {
        val bundle = Bundle().apply {
            putString(AnalyticsEvents.PARAM_FRIEND_ID, friendId)
        }
        analytics.logEvent(AnalyticsEvents.FRIEND_CONNECTION_ESTABLISHED, bundle)
    }
    
    /**
     * Tracks proximity alert trigger.
     * @param friendId The ID of the nearby friend
     * @param distance The distance in meters to the friend
     */
    override fun trackProximityAlert(friendId: String, distance: Double) {
        val bundle = Bundle().apply {
            putString(AnalyticsEvents.PARAM_FRIEND_ID, friendId)
            // The distance is stored as a Double, so fractional meters are kept.
            putDouble(AnalyticsEvents.PARAM_DISTANCE_METERS, distance)
        }
        analytics.logEvent(AnalyticsEvents.PROXIMITY_ALERT, bundle)
    }
    
    /**
     * Tracks when location permission is granted.
     */
    override fun trackLocationPermissionGranted() {
        analytics.logEvent(AnalyticsEvents.LOCATION_PERMISSION_GRANTED, null)
    }
    
    /**
     * Tracks when location permission is denied.
     */
    override fun trackLocationPermissionDenied() {
        analytics.logEvent(AnalyticsEvents.LOCATION_PERMISSION_DENIED, null)
    }
    
    /**
     * Tracks when background location permission is granted.
     */
    override fun trackBackgroundLocationPermissionGranted() {
        analytics.logEvent(AnalyticsEvents.BACKGROUND_LOCATION_PERMISSION_GRANTED, null)
    }
    
    /**
     * Tracks when background location permission is denied.
     */
    override fun trackBackgroundLocationPermissionDenied() {
        analytics.logEvent(AnalyticsEvents.BACKGROUND_LOCATION_PERMISSION_DENIED, null)
    }
    
    /**
     * Tracks when notification permission is granted.
     */
    override fun trackNotificationPermissionGranted() {
        analytics.logEvent(AnalyticsEvents.NOTIFICATION_PERMISSION_GRANTED, null)
    }
    
    /**
     * Tracks when notification permission is denied.
     */
    override fun trackNotificationPermissionDenied() {
        analytics.logEvent(AnalyticsEvents.NOTIFICATION_PERMISSION_DENIED, null)
    }
    
    /**
     * Tracks app session start.
     */
    override fun trackAppSessionStart() {
        analytics.logEvent(AnalyticsEvents.APP_OPEN, null)
    }
    
    /**
     * Logs a custom event with parameters.
     * This implementation logs any event name with an optional parameter bundle.
     *
     * @param eventName The name of the event to log.
     * @param parameters The parameters to attach to the event.
     */
    override fun trackCustomEvent(eventName: String, parameters: Map<String, Any?>?) {
        // A null map logs the event with no bundle. An empty map logs it with an empty bundle.
        if (parameters != null) {
            val bundle = Bundle().apply {
                // The type mapping matches logEvent, except that String values are sent as given
                // instead of "[REDACTED]".
                parameters.forEach { (key, value) ->
                    when (value) {
                        is String -> putString(key, value)
                        is Long -> putLong(key, value)
                        is Double -> putDouble(key, value)
                        is Int -> putLong(key, value.toLong())
                        is Boolean -> putLong(key, if (value) 1L else 0L)
                        // Other types are skipped
                    }
                }
            }
            analytics.logEvent(eventName, bundle)
        } else {
            analytics.logEvent(eventName, null)
        }
    }
}

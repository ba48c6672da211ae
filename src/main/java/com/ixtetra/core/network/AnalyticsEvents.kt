package com.ixtetra.core.network

/**
 * Constants for analytics event names used throughout the app.
 */
object AnalyticsEvents {
    // Auth events
    const val LOGIN = "login"
    
    // QR Code events
    const val QR_SCAN_SUCCESS = "qr_scan_success"
    /**
     * Failure events carry the reason under PARAM_ERROR. Success events carry no parameters.
     */
    const val QR_SCAN_FAILURE = "qr_scan_failure"
    
    // Friend events
    const val FRIEND_CONNECTION_ESTABLISHED = "friend_connection_established"
    const val PROXIMITY_ALERT = "proximity_alert"
    
    // Permission events
    const val LOCATION_PERMISSION_GRANTED = "location_permission_granted"
    /**
     * Each permission has a granted and a denied event, and both are logged with a null bundle.
     */
    const val LOCATION_PERMISSION_DENIED = "location_permission_denied"
    const val BACKGROUND_LOCATION_PERMISSION_GRANTED = "background_location_permission_granted"
    const val BACKGROUND_LOCATION_PERMISSION_DENIED = "background_location_permission_denied"
    const val NOTIFICATION_PERMISSION_GRANTED = "notification_permission_granted"
    const val NOTIFICATION_PERMISSION_DENIED = "notification_permission_denied"
    
    // App lifecycle events
    const val APP_OPEN = "app_open"
    
    // Common parameter keys
    const val PARAM_FRIEND_ID = "friend_id"
    /**
     * Sent by trackProximityAlert as a Double in meters, never rounded to a whole number.
     */
    const val PARAM_DISTANCE_METERS = "distance_meters"
    const val PARAM_METHOD = "method"
    const val PARAM_ERROR = "error"
}

package com.ixtetra.core.network

/**
 * Interface for analytics tracking throughout the application.
 * Provides methods for logging events and tracking user interactions.
 */
interface AnalyticsClient {
    /**
     * Logs an event with parameters.
     * @param name The name of the event.
     * @param params The parameters to attach to the event.
     */
    fun logEvent(name: String, params: Map<String, Any?> = emptyMap())

    /**
     * Logs a custom event with parameters.
     * @param eventName The name of the event.
     * @param parameters The parameters to attach to the event.
     */
    fun trackCustomEvent(eventName: String, parameters: Map<String, Any?>? = null)
}

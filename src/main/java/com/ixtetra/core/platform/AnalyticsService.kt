/*
 * Records a named analytics event with optional properties, empty by default.
 */
package com.ixtetra.core.platform

interface AnalyticsService {
    fun track(event: String, properties: Map<String, Any> = emptyMap())
}

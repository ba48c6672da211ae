package com.ixtetra.core.network.analytics

/**
 * Data class to hold analytics operation parameters
 */
internal data class AnalyticsOperationParams(
    val operationName: String,
    val eventName: String,
    val eventParams: Map<String, Any>?,
    val operation: () -> Unit
)

package com.ixtetra.core.network.analytics

/**
 * Value object for passing analytics operation parameters
 */
internal data class FriendAnalyticsOperationParams(
    val operationName: String,
    val eventName: String,
    val eventParams: Map<String, Any>,
    val operation: () -> Unit
)

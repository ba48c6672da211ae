/*
 * Same four fields as AppAnalyticsOperationParams: a named guarded call and its fallback event.
 */
package com.ixtetra.core.network.analytics

internal data class AuthAnalyticsOperationParams(
    val operationName: String,
    val eventName: String,
    val eventParams: Map<String, Any>,
    val operation: () -> Unit,
)

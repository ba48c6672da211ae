/*
 * Describes one guarded analytics call and the event saved if it fails.
 */
package com.ixtetra.core.network.analytics

/**
 * The operation performs the actual send; the other fields only label it and describe the fallback
 * record.
 */
internal data class AppAnalyticsOperationParams(
    val operationName: String,
    val eventName: String,
    val eventParams: Map<String, Any>,
    val operation: () -> Unit,
)

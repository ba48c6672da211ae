package com.ixtetra.core.model

/**
 * Represents an analytics event with its parameters and timestamp.
 */
data class AnalyticsEvent(
    val id: Long = 0,
    val name: String,
    val parameters: Map<String, Any>,
    val timestamp: Long
)

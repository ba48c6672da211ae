package com.ixtetra.core.model

/**
 * Location information
 * Contains geographical and temporal context data
 */
data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
    val formattedTime: String,
    val placeName: String? = null,
    val countryCode: String? = null
)

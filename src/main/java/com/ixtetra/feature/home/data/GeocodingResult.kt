package com.ixtetra.feature.home.data

/**
 * Result of geocoding operation
 */
data class GeocodingResult(
    val placeName: String,
    val countryCode: String? = null
)

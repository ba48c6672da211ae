package com.ixtetra.feature.home.data

/**
 * Callers get a coordinate string as placeName when no place can be found.
 */
interface GeocodingService {
    /**
     * Convert latitude and longitude to place information
     * Returns GeocodingResult with place name and country code, or falls back to coordinates if lookup fails
     */
    suspend fun getLocationInfo(latitude: Double, longitude: Double): GeocodingResult
}

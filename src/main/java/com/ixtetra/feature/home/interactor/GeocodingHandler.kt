/*
 * Resolves coordinates to a place name through GeocodingService. Both methods fall back to
 * "Current Location" when the service returns null or a null place name. getLocationName catches
 * only IOException and IllegalArgumentException and lets other exceptions propagate.
 * getLocationInfo catches every Exception and also returns the country code.
 */
package com.ixtetra.feature.home.interactor

import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.data.GeocodingService
import java.io.IOException
import javax.inject.Inject

/**
 * Handles geocoding operations with proper error handling
 */
class GeocodingHandler @Inject constructor(
    private val geocodingService: GeocodingService,
    private val logger: Logger,
) {
    /**
     * A non-null info with a null placeName still yields the fallback.
     */
    suspend fun getLocationName(latitude: Double, longitude: Double): String {
        val fallback = "Current Location"
        return try {
            val info = geocodingService.getLocationInfo(latitude, longitude)
            info?.placeName ?: fallback
        } catch (e: IOException) {
            logger.e(TAG, "Network error geocoding location, using default", e)
            // Don't throw - return default name
            fallback
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid coordinates for geocoding, using default", e)
            // Don't throw - return default name
            fallback
        }
    }
    
    /**
     * countryCode is taken separately from placeName. For example, info with a null placeName and
     * a non-null countryCode yields ("Current Location", that code). On any caught exception the
     * result is ("Current Location", null).
     */
    suspend fun getLocationInfo(latitude: Double, longitude: Double): Pair<String, String?> {
        return try {
            val info = geocodingService.getLocationInfo(latitude, longitude)
            val placeName = info?.placeName ?: "Current Location"
            val countryCode = info?.countryCode
            placeName to countryCode
        } catch (e: Exception) {
            logger.e(TAG, "Error geocoding location", e)
            "Current Location" to null
        }
    }

    companion object {
        private const val TAG = "GeocodingHandler"
    }
}

/*
 * Turns a latitude and longitude into a readable place name and an optional country code using the
 * platform Geocoder. The suspend entry point fetches up to a few candidate addresses, picks the
 * most complete one, and builds a "primary, region" label from its fields. Each failure path
 * returns the coordinates formatted as text, with a null country code, instead of an error. The
 * private helpers are pure functions over an Address, so their order matters only inside the main
 * call.
 */
package com.ixtetra.feature.home.data

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.ixtetra.core.util.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeocodingServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) : GeocodingService {

    override suspend fun getLocationInfo(latitude: Double, longitude: Double): GeocodingResult {
        return try {
            val geocoder = Geocoder(context)

            @Suppress("DEPRECATION")
            val addresses = geocoder.getFromLocation(latitude, longitude, MAX_RESULTS)
            // A null result from the Geocoder falls through to the run block, and so does an empty
            // list, because selectBestAddress then returns null. The early return gives the
            // formatted coordinates with no country code.
            val bestAddress = addresses?.filterNotNull()?.let { selectBestAddress(it) }
                ?: run {
                    logger.w(TAG_SERVICE, "No addresses found for coordinates: $latitude, $longitude")
                    return GeocodingResult(formatCoordinates(latitude, longitude))
                }

            val placeName = buildLocationName(bestAddress)
            // Normalizes the code, so " us " becomes "US"; blank or missing codes become null.
            val countryCode = bestAddress.countryCode?.trim()?.takeIf { it.isNotEmpty() }?.uppercase()

            logger.d(TAG_SERVICE, "Geocoded location: $placeName, country: $countryCode")
            GeocodingResult(placeName, countryCode)

        } catch (e: IOException) {
            logger.e(TAG_SERVICE, "Network error during geocoding for coordinates $latitude, $longitude", e)
            GeocodingResult(formatCoordinates(latitude, longitude))
        } catch (e: IllegalArgumentException) {
            logger.e(TAG_SERVICE, "Invalid coordinates for geocoding: $latitude, $longitude", e)
            GeocodingResult(formatCoordinates(latitude, longitude))
        } catch (e: IllegalStateException) {
            logger.e(TAG_SERVICE, "Illegal state during geocoding for coordinates $latitude, $longitude", e)
            GeocodingResult(formatCoordinates(latitude, longitude))
        }
    }

    /**
     * Takes the first non-blank field from locality, subAdminArea, adminArea, countryName and
     * featureName. If every one is blank, it returns the address's own coordinates.
     */
    private fun buildLocationName(address: Address): String {
        val primary = address.locality?.trim()?.takeIf { it.isNotEmpty() }
            ?: address.subAdminArea?.trim()?.takeIf { it.isNotEmpty() }
            ?: address.adminArea?.trim()?.takeIf { it.isNotEmpty() }
            ?: address.countryName?.trim()?.takeIf { it.isNotEmpty() }
            ?: address.featureName?.trim()?.takeIf { it.isNotEmpty() }
            ?: return formatCoordinates(address.latitude, address.longitude)

        // With locality "Springfield" and adminArea "Illinois", this yields "Springfield,
        // Illinois".
        val region = resolveRegion(address, primary)
        return if (region != null) {
            "$primary, $region"
        } else {
            primary
        }
    }

    /**
     * With four decimals, 48.85661 and 2.35222 become "48.8566, 2.3522". String.format without a
     * Locale uses the default locale, so the decimal separator may be a comma.
     */
    private fun formatCoordinates(latitude: Double, longitude: Double): String {
        val format = "%.${COORDINATE_PRECISION}f, %.${COORDINATE_PRECISION}f"
        return String.format(format, latitude, longitude)
    }
    
    /**
     * Returns the first address with a non-blank locality, falling back tier by tier to any first
     * address. It returns null only for an empty list.
     */
    private fun selectBestAddress(addresses: List<Address>): Address? {
        // Prefer addresses with more complete information
        // Priority: locality > subAdminArea > adminArea > countryName > first result
        if (addresses.isEmpty()) return null

        return addresses.firstOrNull { it.locality?.trim()?.isNotEmpty() == true }
            ?: addresses.firstOrNull { it.subAdminArea?.trim()?.isNotEmpty() == true }
            ?: addresses.firstOrNull { it.adminArea?.trim()?.isNotEmpty() == true }
            ?: addresses.firstOrNull { it.countryName?.trim()?.isNotEmpty() == true }
            ?: addresses.firstOrNull()
    }

    /**
     * The candidates are compared case-insensitively with the primary name to avoid labels like
     * "Berlin, Berlin". With locality "Berlin" and adminArea "Berlin", the uppercased country code
     * is used instead, giving "Berlin, DE".
     */
    private fun resolveRegion(address: Address, primary: String): String? {
        val admin = address.adminArea?.trim()?.takeIf { it.isNotEmpty() }
        if (admin != null && !admin.equals(primary, ignoreCase = true)) {
            return admin
        }

        val countryCode = address.countryCode?.trim()?.takeIf { it.isNotEmpty() }?.uppercase()
        if (countryCode != null && !countryCode.equals(primary, ignoreCase = true)) {
            return countryCode
        }

        val countryName = address.countryName?.trim()?.takeIf { it.isNotEmpty() }
        if (countryName != null && !countryName.equals(primary, ignoreCase = true)) {
            return countryName
        }

        return null
    }


    companion object {
        /**
         * Caps how many candidate addresses the Geocoder returns for selectBestAddress to choose
         * from.
         */
        private const val MAX_RESULTS = 5
        private const val TAG_SERVICE = "GeocodingService"
        private const val COORDINATE_PRECISION = 4
    }
}

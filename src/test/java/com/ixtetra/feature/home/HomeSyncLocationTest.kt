/*
 * Feeds fake location fixes and a fake geocoder into the app to check that Sync now fetches a new
 * fix and shows its city. CityGeocoderShadow answers Geocoder lookups from a static list that
 * setFix fills. setFix also stores the fix as the last known location of the GPS, network and
 * fused providers, and can push it to listeners. The test grants permissions and enables providers
 * before launch, lets Home pick up a first fix on its own, then sets a second one that only Sync
 * now can reach.
 */
package com.ixtetra.feature.home

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import java.util.Locale
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device geocoder for this run: an address for each fix the run sets, nothing elsewhere.
 */
@Implements(Geocoder::class)
class CityGeocoderShadow {
    /**
     * Called by Robolectric in place of Geocoder.getFromLocation. Coordinates must equal a
     * registered pair exactly, maxResults is ignored, and an unknown point gives an empty list.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        places.filter { (lat, lng, _) -> lat == latitude && lng == longitude }
            .map { (lat, lng, city) ->
                Address(Locale.UK).apply {
                    this.latitude = lat
                    this.longitude = lng
                    locality = city
                    countryCode = "PT"
                }
            }

    companion object {
        /**
         * Kept in the companion so the test can add places without holding the shadow instance.
         * Nothing here clears the list.
         */
        val places = mutableListOf<Triple<Double, Double, String>>()
    }
}

/** Sync now takes a fresh fix, sends it, and the location card shows the fix's city. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp", shadows = [CityGeocoderShadow::class])
class HomeSyncLocationTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * Looked up on every access, so it always comes from the current test's application.
     */
    private val locationManager: LocationManager
        get() = HomeTestSupport.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Sets the fix the providers report; [deliver] also pushes it to listeners (the passive one too). */
    private fun setFix(latitude: Double, longitude: Double, city: String, deliver: Boolean) {
        // The city is registered before the fix exists, so geocoding the fix finds it.
        CityGeocoderShadow.places += Triple(latitude, longitude, city)
        val shadow = shadowOf(locationManager)
        // The same fix goes to all three providers, so whichever one the app asks returns it.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER)) {
            val fix = Location(provider).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 12f
                // Current wall-clock and elapsed-realtime stamps date the fix at the moment it is
                // set, not at zero.
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            }
            // The last known location always changes; only deliver also hands the fix to location
            // listeners.
            shadow.setLastKnownLocation(provider, fix)
            if (deliver) shadow.simulateLocation(fix)
        }
    }

    @Test
    fun syncNowShowsTheCityOfTheNewFix() {
        // Granted before launch, so Home starts with location already allowed.
        shadowOf(HomeTestSupport.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val shadow = shadowOf(locationManager)
        // Location and the GPS and network providers are switched on; the fused provider is not
        // enabled here.
        shadow.setLocationEnabled(true)
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // Delivered too, so Porto reaches Home's listeners as well as its last-known lookups.
        setFix(41.1496, -8.6109, "Porto", deliver = true)

        HomeTestSupport.signedInUser("sync-user@example.com")
        HomeTestSupport.launchMain()
        // Opening Home takes a fix by itself.
        composeRule.waitFor(hasText("Porto", substring = true))

        // Not pushed to listeners: only the request Sync now makes can pick it up.
        setFix(38.7223, -9.1393, "Lisbon", deliver = false)
        composeRule.onNodeWithText("Sync now").performScrollTo().performClick()

        // The card shows Lisbon only if Sync now requested a fix and geocoded the new coordinates.
        composeRule.waitFor(hasText("Lisbon", substring = true))
        composeRule.onNodeWithText("Last synced", substring = true).assertExists()
    }
}

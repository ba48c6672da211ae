/*
 * Checks two helpers without any UI. SyncStatusFormatter turns a last-sync time, a place name and
 * a location flag into a visible caption plus an accessibility text. HomeLocationStateMapper picks
 * which LocationUiState the Home location card shows from permission, services and request
 * history. A fixed UTC clock at 12:30 makes every relative age and absolute timestamp exact. Each
 * test builds its inputs through a small local helper, so each assertion changes only the argument
 * under test.
 */
package com.ixtetra.feature.home

import com.ixtetra.core.permission.LocationPermissionState
import com.ixtetra.feature.home.state.HomeLocationStateMapper
import com.ixtetra.feature.home.state.LocationUiState
import com.ixtetra.feature.home.state.SyncStatusFormatter
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

/** The location card's sync text and which location state Home shows. */
class HomeLocationRulesTest {

    /**
     * Every age below is measured back from this instant, so "3 hours ago" always means a sync at
     * 09:30.
     */
    private val now = Instant.parse("2025-11-13T12:30:00Z")
    /**
     * A fixed clock in UTC, matched by the UTC zone passed to the formatter, keeps the "Synced at"
     * text free of the machine's time zone.
     */
    private val clock = Clock.fixed(now, ZoneOffset.UTC)

    /**
     * A null age means never synced; otherwise lastSyncedEpochMs is now minus the age, e.g.
     * Duration.ofHours(3) gives the epoch millis of 09:30 UTC.
     */
    private fun caption(ago: Duration?, place: String? = null, locationOn: Boolean = false) =
        SyncStatusFormatter.formatSyncStatus(
            lastSyncedEpochMs = ago?.let { now.minus(it).toEpochMilli() },
            placeName = place,
            clock = clock,
            zoneId = ZoneOffset.UTC,
            isLocationEnabled = locationOn,
        )

    @Test
    fun syncCaptionFollowsSyncAgeAndPlace() {
        // Never synced with location off: both texts ask the user to turn location on.
        assertEquals(
            SyncStatusFormatter.Output(
                "Turn on location to see nearby friends",
                "Location is off; turn it on to see nearby friends",
            ),
            caption(null),
        )
        // Never synced but location on: the caption shows that a fix is still being fetched.
        assertEquals("Getting your location...", caption(null, locationOn = true).caption)
        // A sync time of 0 gives the "Last known" form, not the over-48-hours form checked below,
        // and the padded place name comes out trimmed.
        assertEquals(
            SyncStatusFormatter.Output("Last known \u2022 Lisbon", "Last known location near Lisbon"),
            SyncStatusFormatter.formatSyncStatus(0L, "  Lisbon ", clock, ZoneOffset.UTC, isLocationEnabled = false),
        )
        // The caption joins the age and the place with a bullet; the accessibility text gives the
        // absolute time, 12:30 minus 3 hours in UTC.
        assertEquals(
            SyncStatusFormatter.Output("Last synced 3 hours ago \u2022 Home", "Synced at 2025-11-13 09:30"),
            caption(Duration.ofHours(3), "Home"),
        )
        // Under a minute reads "just now"; one minute uses the singular.
        assertEquals("Last synced just now", caption(Duration.ofSeconds(30)).caption)
        assertEquals("Last synced 1 minute ago", caption(Duration.ofMinutes(1)).caption)
        // 47 h 59 min, one minute short of the cutoff below, is rounded down to a whole day.
        assertEquals("Last synced 1 day ago", caption(Duration.ofMinutes(47 * 60 + 59)).caption)
        // At exactly 48 hours the age is no longer counted: the caption turns vague and the
        // accessibility text names the cutoff.
        assertEquals(
            SyncStatusFormatter.Output("Updated a while ago \u2022 Home", "Last sync more than 48 hours ago near Home"),
            caption(Duration.ofHours(48), "Home"),
        )
    }

    @Test
    fun locationStateFollowsPermissionThenServices() {
        // Only the permission flags vary between calls; the sync fields stay fixed so the Active
        // case can be compared field by field.
        val mapper = HomeLocationStateMapper()
        fun state(
            permission: LocationPermissionState,
            servicesOn: Boolean = true,
            askedBefore: Boolean = false,
            rationale: Boolean = false,
            preciseUpgrade: Boolean = false,
        ) = mapper.mapToUiState(
            permissionState = permission,
            isLocationServicesEnabled = servicesOn,
            hasRequestedPermissionBefore = askedBefore,
            canShowPermissionRationale = rationale,
            lastSyncedMs = 1_000L,
            placeName = "Porto",
            latitude = 41.15,
            longitude = -8.61,
            syncCaption = "Last synced just now \u2022 Porto",
            a11ySyncCaption = "Synced at 2025-11-13 12:30",
            enablePreciseUpgrade = preciseUpgrade,
        )

        // No permission, asked before, and no rationale available is read as permanently denied.
        assertEquals(LocationUiState.PermanentlyDenied, state(LocationPermissionState.None, askedBefore = true))
        // The same state with a rationale still allowed is only missing, so the app can ask again.
        assertEquals(LocationUiState.PermissionMissing, state(LocationPermissionState.None, askedBefore = true, rationale = true))
        // Fine permission with location services off yields ServicesOff.
        assertEquals(LocationUiState.ServicesOff, state(LocationPermissionState.FineForeground, servicesOn = false))
        // With the precise upgrade enabled, coarse-only maps to PreciseUpgrade even though
        // services are off.
        assertEquals(LocationUiState.PreciseUpgrade, state(LocationPermissionState.CoarseOnly, servicesOn = false, preciseUpgrade = true))
        // Without that upgrade, coarse-only counts as a missing permission.
        assertEquals(LocationUiState.PermissionMissing, state(LocationPermissionState.CoarseOnly))
        // Background access with services on yields Active, carrying the sync fields through
        // unchanged.
        assertEquals(
            LocationUiState.Active(
                1_000L, "Porto", 41.15, -8.61, "Last synced just now \u2022 Porto", "Synced at 2025-11-13 12:30",
            ),
            state(LocationPermissionState.BackgroundGranted),
        )
    }
}

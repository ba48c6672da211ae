package com.ixtetra.feature.home.state

import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * Formats sync status information into user-friendly text for display and accessibility.
 *
 * This formatter generates both:
 * - **Visual text**: Concise status shown in the UI (e.g., "Last synced 3 hours ago • Home")
 *   Uses short forms like "1 hour ago" (without "about").
 * - **Accessibility string**: Natural language for screen readers via contentDescription
 *   (e.g., "Synced at 2025-11-13 09:30" or "Location is off; turn it on to see nearby friends")
 *
 * ### Examples
 * ```kotlin
 * // Recent sync
 * formatSyncStatus(lastSyncedEpochMs = 3_h ago, placeName = "Home", clock = Clock.systemUTC())
 * // Output(
 * //   caption = "Last synced 3 hours ago • Home",
 * //   a11yCaption = "Synced at 2025-11-13 09:30"
 * // )
 *
 * // Location disabled
 * formatSyncStatus(lastSyncedEpochMs = null, placeName = null, clock = Clock.systemUTC())
 * // Output(
 * //   caption = "Turn on location to see nearby friends",
 * //   a11yCaption = "Location is off; turn it on to see nearby friends"
 * // )
 * ```
 */
internal object SyncStatusFormatter {

    /**
     * Formatted sync status output containing both visual and accessibility text.
     *
     * @property caption Concise text for visual display (e.g., "Last synced 3 hours ago • Home").
     *                   Uses short forms like "1 hour ago" without "about" prefix.
     * @property a11yCaption Accessibility-oriented natural language text for screen readers
     *                       (e.g., "Synced at 2025-11-13 09:30" or "Location is off; turn it on to see nearby friends").
     */
    data class Output(val caption: String, val a11yCaption: String)

    // Constants for time calculations
    private const val MINUTES_PER_HOUR = 60L
    private const val HOURS_PER_DAY = 24L
    private const val MINUTES_PER_DAY = MINUTES_PER_HOUR * HOURS_PER_DAY
    private const val THRESHOLD_HOURS = 48L

    /**
     * Formats sync status from raw data into display-ready text.
     *
     * @param lastSyncedEpochMs Timestamp of last successful sync (null or ≤0 = never synced)
     * @param placeName Human-readable location name (null or blank = no place shown)
     * @param clock Clock supplying the current time
     * @param zoneId Time zone for localizing epoch millis (default: system default)
     * @param isLocationEnabled True if location is granted/enabled (false = disabled state)
     * @return [Output] with both visual caption and a11y caption
     */
    fun formatSyncStatus(
        lastSyncedEpochMs: Long?,
        placeName: String?,
        clock: Clock,
        zoneId: ZoneId = ZoneId.systemDefault(),
        isLocationEnabled: Boolean = false
    ): Output {
        // Now is read once, so the 48h check and the relative text are measured against the same
        // instant.
        val now = Instant.now(clock)

        // Handle: Never synced
        if (lastSyncedEpochMs == null || lastSyncedEpochMs <= 0L) {
            return formatNoSyncStatus(placeName, isLocationEnabled)
        }

        val last = Instant.ofEpochMilli(lastSyncedEpochMs)
        // ChronoUnit.HOURS.between truncates toward zero, so 47h59m counts as 47 and stays on the
        // recent path. A timestamp later than now gives a negative count and also stays on it.
        val hoursAgo = ChronoUnit.HOURS.between(last, now)

        // Handle: Sync too old (>=48h)
        if (hoursAgo >= THRESHOLD_HOURS) {
            return formatOldSyncStatus(placeName)
        }

        // Handle: Recent sync with relative time
        return formatRecentSyncStatus(RecentSyncStatusParams(lastSyncedEpochMs, placeName, zoneId, now, last))
    }

    /**
     * Formats status when no sync has occurred.
     */
    private fun formatNoSyncStatus(placeName: String?, isLocationEnabled: Boolean): Output {
        // Order matters: a non-blank place name wins over the location flag, so a known place
        // shows "Last known • place" even when location is off.
        val caption = when {
            // Disabled/no permission
            placeName.isNullOrBlank() && !isLocationEnabled ->
                "Turn on location to see nearby friends"
            // First fix/resuming
            placeName.isNullOrBlank() && isLocationEnabled ->
                "Getting your location..."
            // Known place but never synced
            !placeName.isNullOrBlank() ->
                appendPlace("Last known", placeName)
            else ->
                "Turn on location to see nearby friends"
        }
        val a11y = when {
            placeName.isNullOrBlank() && !isLocationEnabled ->
                "Location is off; turn it on to see nearby friends"
            placeName.isNullOrBlank() && isLocationEnabled ->
                "Getting your current location"
            !placeName.isNullOrBlank() ->
                "Last known location near ${placeName.trim()}"
            else ->
                "Location is off; turn it on to see nearby friends"
        }
        return createOutput(
            caption = caption,
            a11yCaption = a11y
        )
    }

    /**
     * Formats status when last sync was 48 hours ago or more.
     */
    private fun formatOldSyncStatus(placeName: String?): Output {
        val base = "Updated a while ago"
        val caption = appendPlace(base, placeName)
        // The a11y text spells out the threshold value, so changing THRESHOLD_HOURS changes this
        // spoken text as well.
        val a11y = if (placeName.isNullOrBlank()) {
            "Last sync more than $THRESHOLD_HOURS hours ago"
        } else {
            "Last sync more than $THRESHOLD_HOURS hours ago near ${placeName.trim()}"
        }
        return createOutput(
            caption = caption,
            a11yCaption = a11y
        )
    }

    /**
     * Inputs for formatting a recent sync status.
     * Params object to avoid a long parameter list.
     */
    private data class RecentSyncStatusParams(
        val lastSyncedEpochMs: Long,
        val placeName: String?,
        val zoneId: ZoneId,
        val now: Instant,
        val last: Instant
    )

    /**
     * Formats status for recent syncs with relative time descriptions.
     */
    private fun formatRecentSyncStatus(params: RecentSyncStatusParams): Output {
        val relative = relativeTime(params.now, params.last)
        val caption = appendPlace("Last synced $relative", params.placeName)

        /**
         * Only the a11y text depends on zoneId. The caption uses the elapsed time between
         * instants, so it is the same in every zone.
         */
        val syncedAt = LocalDateTime.ofInstant(params.last, params.zoneId)
        val a11y = String.format(
            "Synced at %04d-%02d-%02d %02d:%02d",
            syncedAt.year,
            syncedAt.monthValue,
            syncedAt.dayOfMonth,
            syncedAt.hour,
            syncedAt.minute
        )
        return Output(
            caption = caption,
            a11yCaption = a11y
        )
    }

    private fun createOutput(caption: String, a11yCaption: String): Output {
        return Output(caption, a11yCaption)
    }

    private fun appendPlace(base: String, placeName: String?): String {
        return if (placeName.isNullOrBlank()) base
        else "$base \u2022 ${placeName.trim()}"
    }

    /**
     * Converts a time difference into a human-readable relative time string.
     *
     * Note: Returns short forms without "about" prefix (e.g., "3 hours ago" not "about 3 hours ago").
     */
    private fun relativeTime(now: Instant, then: Instant): String {
        val minutes = ChronoUnit.MINUTES.between(then, now)
        // The absolute value means a last-sync time ahead of the clock still reads as "... ago".
        // For example, 120 minutes in the future gives "2 hours ago".
        val absMin = kotlin.math.abs(minutes)

        // Only a value of exactly 1 drops the "s". Zero never gets here because under one minute
        // returns "just now" first.
        fun pluralize(value: Long, unit: String): String =
            "$value $unit" + if (value == 1L) "" else "s"

        return when {
            absMin < 1L -> "just now"
            absMin < MINUTES_PER_HOUR -> pluralize(absMin, "minute") + " ago"
            absMin < MINUTES_PER_DAY -> {
                // Hours are floored, so 90 minutes gives "1 hour ago" and 1439 minutes gives "23
                // hours ago".
                val h = absMin / MINUTES_PER_HOUR
                pluralize(h, "hour") + " ago"
            }
            else -> {
                // Days are floored, so 1440–2879 minutes both give "1 day ago". Past syncs of 48h
                // or more never reach here because formatSyncStatus returns earlier.
                val d = absMin / MINUTES_PER_DAY
                pluralize(d, "day") + " ago"
            }
        }
    }
}

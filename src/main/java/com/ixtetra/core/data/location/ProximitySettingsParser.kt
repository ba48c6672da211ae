package com.ixtetra.core.data.location

import com.ixtetra.core.model.ProximitySettings
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Utility class for parsing proximity settings from raw data maps
 */
@Singleton
class ProximitySettingsParser @Inject constructor(
    private val logger: Logger
) {
    companion object {
        // Default values for user preferences
        private const val DEFAULT_THRESHOLD_METERS = 100
        private const val DEFAULT_COOLDOWN_MINUTES = 5
        /**
         * The default quiet window spans midnight, and the stored strings are not checked against
         * this format.
         */
        private const val DEFAULT_QUIET_HOURS_START = "22:00"
        private const val DEFAULT_QUIET_HOURS_END = "08:00"
    }
    
    /**
     * Parse proximity settings from a data map
     */
    fun parseProximitySettings(data: Map<String, Any?>): ProximitySettings {
        // Unknown or missing frequency names fall back to Medium
        val updateFrequency = (data["updateFrequency"] as? String)?.let {
            try {
                // The match is exact and case-sensitive, so "medium" is logged and replaced with
                // Medium.
                LocationUpdateFrequency.valueOf(it)
            } catch (e: IllegalArgumentException) {
                logger.e("ProximitySettingsParser", "Invalid update frequency: $it, using default", e)
                LocationUpdateFrequency.Medium
            }
        } ?: LocationUpdateFrequency.Medium
        // Each field falls back on its own when its key is missing or holds another type; numbers
        // are read as any Number, since Firestore hands integers back as Long.
        return ProximitySettings(
            isEnabled = data["proximityDetectionEnabled"] as? Boolean ?: true,
            defaultThresholdMeters = (data["proximityThreshold"] as? Number)?.toInt() ?: DEFAULT_THRESHOLD_METERS,
            notificationCooldownMinutes = (data["notificationCooldown"] as? Number)?.toInt() ?: DEFAULT_COOLDOWN_MINUTES,
            friendSpecificThresholds = parseFriendThresholds(data["friendProximityThresholds"]),
            quietHoursEnabled = data["quietHoursEnabled"] as? Boolean ?: false,
            quietHoursStart = data["quietHoursStart"] as? String ?: DEFAULT_QUIET_HOURS_START,
            quietHoursEnd = data["quietHoursEnd"] as? String ?: DEFAULT_QUIET_HOURS_END,
            updateFrequency = updateFrequency
        )
    }
    
    /**
     * Parse friend-specific proximity thresholds
     */
    fun parseFriendThresholds(data: Any?): Map<String, Int> {
        return try {
            // Non-String keys are dropped, Numbers are truncated (150.9 becomes 150), numeric
            // strings are parsed, and any other value drops only that entry. Input that is not a
            // map yields an empty map.
            when (data) {
                is Map<*, *> -> data.filterKeys { it is String }.mapNotNull { (key, value) ->
                    when (key) {
                        is String -> when (value) {
                            is Number -> key to value.toInt()
                            is String -> key to (value.toIntOrNull() ?: return@mapNotNull null)
                            else -> null
                        }
                        else -> null
                    }
                }.toMap()
                else -> emptyMap()
            }
        } catch (e: ClassCastException) {
            // A thrown error discards every friend threshold, not just the bad entry.
            logger.e("ProximitySettingsParser", "Type cast error parsing friend thresholds", e)
            emptyMap()
        } catch (e: NumberFormatException) {
            logger.e("ProximitySettingsParser", "Number format error parsing friend thresholds", e)
            emptyMap()
        } catch (e: IllegalArgumentException) {
            logger.e("ProximitySettingsParser", "Invalid argument parsing friend thresholds", e)
            emptyMap()
        }
    }
}

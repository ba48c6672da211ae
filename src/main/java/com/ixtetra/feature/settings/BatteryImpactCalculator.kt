package com.ixtetra.feature.settings

import com.ixtetra.core.data.location.LocationUpdateFrequency

/**
 * Determines the battery impact level of the location settings
 */
object BatteryImpactCalculator {
    /**
     * Calculates the battery impact level based on background permission and location frequency
     * @param hasBackgroundPermission Whether the user has granted background location permission
     * @param updateFrequency The current location update frequency setting
     * @return The calculated battery impact level (Low, Moderate, or High)
     */
    fun calculateImpact(
        hasBackgroundPermission: Boolean,
        updateFrequency: LocationUpdateFrequency
    ): BatteryImpactLevel {
        // Branch order matters: missing background permission returns Low before frequency is
        // checked, so High frequency without it still rates Low. Any frequency not matched below
        // falls to the else branch and rates Moderate.
        return when {
            // If background location is not granted, battery impact is low
            !hasBackgroundPermission -> BatteryImpactLevel.Low

            // Base impact on location update frequency
            updateFrequency == LocationUpdateFrequency.High -> BatteryImpactLevel.High
            updateFrequency == LocationUpdateFrequency.Medium -> BatteryImpactLevel.Moderate  // Medium frequency
            updateFrequency == LocationUpdateFrequency.Low -> BatteryImpactLevel.Low
            else -> BatteryImpactLevel.Moderate
        }
    }
}

package com.ixtetra.core.data.location

/**
 * Comprehensive location repository that combines all location-related operations.
 * 
 * @Deprecated Use specific repositories instead:
 * - [LocationUpdateRepository]: For location updates and tracking
 * - [ProximitySettingsRepository]: For proximity detection settings
 * - [ProximityThresholdRepository]: For proximity threshold configuration  
 * - [LocationUtilityRepository]: For utility functions like distance calculation
 */
@Deprecated(
    message = "Use specific repositories instead",
    replaceWith = ReplaceWith("LocationUpdateRepository, ProximitySettingsRepository, ProximityThresholdRepository, LocationUtilityRepository")
)
/**
 * This is only the union of the four narrower interfaces. An implementation must satisfy all of
 * them, so new code should depend on just one.
 */
interface LocationRepository : 
    LocationUpdateRepository,
    ProximitySettingsRepository, 
    ProximityThresholdRepository,
    LocationUtilityRepository

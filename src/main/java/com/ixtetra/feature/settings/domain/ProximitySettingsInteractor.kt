/*
 * Reads and writes proximity settings and passes location actions through to the repositories.
 * Most updaters take the caller's current ProximitySettings and copy it with one or two fields
 * changed. They save the whole object and, on success, return that copy as the caller's new
 * snapshot. After a successful save, changes to the detection flag and the update frequency also
 * drive LocationUpdateManager.
 */
package com.ixtetra.feature.settings.domain

import com.ixtetra.core.background.LocationUpdateManager
import com.ixtetra.core.data.location.LocationUpdateFrequency
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.data.location.LocationUtilityRepository
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.data.location.ProximityThresholdRepository
import com.ixtetra.core.model.ProximitySettings
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProximitySettingsInteractor @Inject constructor(
    private val proximitySettingsRepository: ProximitySettingsRepository,
    private val proximityThresholdRepository: ProximityThresholdRepository,
    private val locationUpdateRepository: LocationUpdateRepository,
    private val locationUtilityRepository: LocationUtilityRepository,
    private val locationUpdateManager: LocationUpdateManager,
    private val logger: Logger
) {
    
    suspend fun loadSettings(): Pair<ProximitySettings, Long?> {
        // A missing stored record falls back to default ProximitySettings; the last update time
        // stays null when none is recorded.
        val settings = proximitySettingsRepository.getProximitySettings() ?: ProximitySettings()
        val lastUpdate = locationUpdateRepository.getLastLocationUpdateTime()
        return settings to lastUpdate
    }
    
    /**
     * This uses a single-flag setter, so no settings snapshot is needed. Once saved, background
     * location follows the flag: started (if the permission allows) when on, stopped when off.
     */
    suspend fun toggleProximityDetection(enabled: Boolean): Result<Unit> {
        return proximitySettingsRepository.setProximityDetectionEnabled(enabled)
            .onSuccess {
                // Runs only after a successful save; a failed Result is returned unchanged and
                // background location is left as it was.
                if (enabled) locationUpdateManager.startLocationUpdates() else locationUpdateManager.stopLocationUpdates()
            }
    }
    
    suspend fun updateDefaultThreshold(
        currentSettings: ProximitySettings,
        thresholdMeters: Int
    ): Result<ProximitySettings> {
        // The whole copied object is written back, so the caller must pass its latest snapshot or
        // fields changed since it was read get overwritten.
        val updatedSettings = currentSettings.copy(defaultThresholdMeters = thresholdMeters)
        // On success the result holds the locally built copy, not a fresh read from storage.
        return proximitySettingsRepository.updateProximitySettings(updatedSettings)
            .map { updatedSettings }
    }
    
    suspend fun updateNotificationCooldown(
        currentSettings: ProximitySettings,
        cooldownMinutes: Int
    ): Result<ProximitySettings> {
        val updatedSettings = currentSettings.copy(notificationCooldownMinutes = cooldownMinutes)
        return proximitySettingsRepository.updateProximitySettings(updatedSettings)
            .map { updatedSettings }
    }
    
    suspend fun updateFrequency(
        currentSettings: ProximitySettings,
        frequency: LocationUpdateFrequency
    ): Result<ProximitySettings> {
        val updatedSettings = currentSettings.copy(updateFrequency = frequency)
        // The location service is reconfigured only after the save succeeds; a failed save skips
        // this block entirely.
        return proximitySettingsRepository.updateProximitySettings(updatedSettings)
            .map {
                // Restart location service with new frequency
                try {
                    locationUpdateManager.updateLocationSettings(updatedSettings)
                    logger.d("ProximitySettingsInteractor", "Location service restarted with frequency: ${frequency.name}")
                } catch (e: Exception) {
                    logger.e("ProximitySettingsInteractor", "Failed to restart location service with new frequency", e)
                }
                updatedSettings
            }
    }
    
    suspend fun updateFriendThreshold(friendId: String, thresholdMeters: Int): Result<Unit> {
        // Per-friend thresholds are kept in their own repository, apart from the default threshold
        // in ProximitySettings.
        return proximityThresholdRepository.updateProximityThreshold(friendId, thresholdMeters)
    }
    
    suspend fun toggleQuietHours(
        currentSettings: ProximitySettings,
        enabled: Boolean
    ): Result<ProximitySettings> {
        // Only the flag changes here; the stored quiet-hours start and end are kept as they are.
        val updatedSettings = currentSettings.copy(quietHoursEnabled = enabled)
        return proximitySettingsRepository.updateProximitySettings(updatedSettings)
            .map { updatedSettings }
    }
    
    suspend fun updateQuietHours(
        currentSettings: ProximitySettings,
        startTime: String,
        endTime: String
    ): Result<ProximitySettings> {
        // Both times are stored as given, without any parsing or validation in this method.
        val updatedSettings = currentSettings.copy(
            quietHoursStart = startTime,
            quietHoursEnd = endTime
        )
        return proximitySettingsRepository.updateProximitySettings(updatedSettings)
            .map { updatedSettings }
    }
    
    suspend fun clearLocationData(): Result<Unit> {
        return locationUtilityRepository.clearLocationData()
    }
    
    suspend fun checkLocationAvailability(): Boolean {
        return locationUtilityRepository.isLocationAvailable()
    }
}

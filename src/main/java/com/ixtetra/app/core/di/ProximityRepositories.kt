/*
 * Pairs the proximity settings and threshold repositories so they travel as one value.
 */
package com.ixtetra.app.core.di

import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.data.location.ProximityThresholdRepository

data class ProximityRepositories(
    val proximitySettingsRepository: ProximitySettingsRepository,
    val proximityThresholdRepository: ProximityThresholdRepository
)

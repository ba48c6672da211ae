/*
 * Groups five data repositories, a logger and a coroutine dispatcher into one injectable value, so
 * a consumer can receive all seven through a single parameter.
 */
package com.ixtetra.feature.settings

import com.ixtetra.core.data.friends.FriendQueryRepository
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.data.location.LocationUtilityRepository
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.data.location.ProximityThresholdRepository
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

data class ProximitySettingsDependencies @Inject constructor(
    val locationUpdateRepository: LocationUpdateRepository,
    val proximitySettingsRepository: ProximitySettingsRepository,
    val proximityThresholdRepository: ProximityThresholdRepository,
    val locationUtilityRepository: LocationUtilityRepository,
    val friendQueryRepository: FriendQueryRepository,
    val logger: Logger,
    val ioDispatcher: CoroutineDispatcher,
)

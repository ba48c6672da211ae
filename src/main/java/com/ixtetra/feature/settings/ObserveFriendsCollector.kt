/*
 * Supplies a collector that writes each emitted friends list into the UI state and logs how many
 * friends it holds.
 */
package com.ixtetra.feature.settings

import com.ixtetra.core.model.Friend
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Stores each emitted friends list in the UI state.
@Suppress("unused")
    internal val ProximitySettingsViewModel.observeFriendsCollector: FlowCollector<List<Friend>>
        get() = FlowCollector { value ->
                val friends = value
                // The update call reapplies the copy to the latest state until it sticks, so only
                // the friends field changes and other fields set meanwhile are kept.
                _uiState.update { state ->
                    state.copy(friends = friends)
                }
                deps.logger.d("ProximitySettingsViewModel", "Friends list updated: ${friends.size} friends")
            }

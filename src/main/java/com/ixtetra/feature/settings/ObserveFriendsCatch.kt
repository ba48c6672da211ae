package com.ixtetra.feature.settings

import com.ixtetra.core.model.Friend
import kotlinx.coroutines.flow.FlowCollector

// Logs a failure of the friends flow and falls back to an empty list.
@Suppress("unused")
    internal suspend fun ProximitySettingsViewModel.observeFriendsCatch(collector: FlowCollector<List<Friend>>, exception: Throwable) {
            deps.logger.e("ProximitySettingsViewModel", "Error observing friends", exception)
            // Emits an empty list so the friends list in the UI state becomes empty instead of
            // failing.
            collector.emit(emptyList())
        }

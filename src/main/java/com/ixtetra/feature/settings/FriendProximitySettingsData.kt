/*
 * Groups a friend's current and default proximity thresholds, a custom flag, and callbacks to
 * change the threshold or toggle custom mode.
 */
package com.ixtetra.feature.settings

import com.ixtetra.core.model.Friend

data class FriendProximitySettingsData(
    val friend: Friend,
    val currentThreshold: Int,
    val defaultThreshold: Int,
    val onUpdateThreshold: (Int) -> Unit,
    val onToggleCustomThreshold: () -> Unit,
    val isCustom: Boolean
)

package com.ixtetra.feature.settings

import androidx.compose.ui.graphics.Color

/**
 * Visual properties for different location enablement states
 *
 * @property backgroundColor Background color for the status indicator box
 * @property textColor Text color for status message
 * @property statusText Status message to display
 */
data class LocationStatusVisuals(
    val backgroundColor: Color,
    val textColor: Color,
    val statusText: String
)

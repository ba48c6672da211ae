package com.ixtetra.feature.settings

import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Data class for list item configuration.
 *
 * @param label The text label for the item
 * @param icon Optional icon to display before the label
 * @param onClick Click handler for the item
 * @param showChevron Whether to show a chevron indicator
 * @param showSwitch Whether to show a switch toggle
 * @param switchChecked Current state of the switch when showSwitch = true
 * @param onSwitchChange Handler for switch state changes when showSwitch = true
 * @param enabled Whether the item is enabled/interactable
 * @param contentDescription Custom accessibility description
 * @param textColor Optional custom text color
 *
 * **Usage Examples:**
 *
 * // Navigation item with click behavior
 * SettingsListItemData(
 *     label = "Notifications",
 *     onClick = { navigateToNotifications() }
 * )
 *
 * // Switch-only item with functional switch
 * SettingsListItemData(
 *     label = "Enable notifications",
 *     showSwitch = true,
 *     switchChecked = notificationsEnabled,
 *     onSwitchChange = { enabled -> updateNotificationSetting(enabled) }
 * )
 *
 * // Disabled item
 * SettingsListItemData(
 *     label = "Premium Feature",
 *     enabled = false
 * )
 */
data class SettingsListItemData(
    val label: String,
    val icon: ImageVector? = null,
    val onClick: (() -> Unit)? = null,
    val showChevron: Boolean = true,
    val showSwitch: Boolean = false,
    val switchChecked: Boolean = false,
    val onSwitchChange: ((Boolean) -> Unit)? = null,
    val enabled: Boolean = true,
    val contentDescription: String? = null,
    val textColor: Color? = null
) {
    /**
     * Runs on every construction, including instances made by copy(), so a misconfigured item logs
     * again each time it is rebuilt. It only warns and never throws, so the item is still created
     * and shown.
     */
    init {
        // Only this pairing is checked. A null onClick, or switchChecked set while showSwitch is
        // false, passes without any warning.
        if (showSwitch && onSwitchChange == null) {
            Log.w(
                "SettingsListItemData",
                "Switch shown but no handler provided for: $label. Switch will not be functional."
            )
        }
    }
}

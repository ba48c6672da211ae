package com.ixtetra.feature.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import com.ixtetra.coreui.theme.Dimens

/**
 * Reusable settings list item component for consistent settings screen layout.
 *
 * This component provides a standardized way to display settings items with labels,
 * optional switches, and click actions.
 *
 * @param data Settings list item data model containing all item properties
 * @param modifier Optional modifier to apply to the root row
 * @see SettingsListItemData for data model
 */
@Composable
fun SettingsListItem(
    data: SettingsListItemData,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing
    // Use provided color or fall back to onSurface
    val labelColor = data.textColor ?: MaterialTheme.colorScheme.onSurface
    // Use primary color for icons
    val iconColor = MaterialTheme.colorScheme.primary

    // Click handling: apply clickable to the root row so the entire item is clickable
    val clickModifier =
        if (data.onClick != null && data.enabled) {
            // Click handling is attached only when onClick is set and the item is enabled.
            // Disabled or action-less rows get no click handling at all, so the enabled argument
            // here is always true.
            Modifier.clickable(
                enabled = data.enabled,
                onClick = { data.onClick?.invoke() },
            )
        } else {
            Modifier
        }

    // Apply padding after clickable so the clickable surface matches the visual row
    val itemModifier =
        modifier
            .fillMaxWidth()
            .then(clickModifier)
            .padding(horizontal = spacing.lg, vertical = spacing.md)
            .semantics(mergeDescendants = false) {
                // Set role for switch items
                if (data.showSwitch) {
                    // showSwitch wins over onClick, and the Switch role is set even when
                    // onSwitchChange is null and no switch is drawn.
                    role = Role.Switch
                } else if (data.onClick != null) {
                    // The Button role is used only for rows without a switch that have an onClick.
                    role = Role.Button
                }
                // Use contentDescription for label, falling back to the label text
                contentDescription = data.contentDescription ?: data.label
            }

    // The left group takes weight 1f, so it fills the free width and pushes the switch or chevron
    // to the far right.
    Row(
        modifier = itemModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left: icon + label grouped
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Display icon if provided
            data.icon?.let { icon ->
                Icon(
                    imageVector = icon,
                    contentDescription = null, // Decorative, label provides description
                    modifier = Modifier.size(SettingsIconSizes.ItemIcon),
                    tint = iconColor,
                )
                // The spacer is added only with an icon, so label-only rows start at the padding
                // edge.
                Spacer(modifier = Modifier.width(spacing.md))
            }

            // A disabled label keeps its color at 60% alpha, including a custom textColor.
            Text(
                text = data.label,
                style = MaterialTheme.typography.bodyLarge,
                color = if (data.enabled) labelColor else labelColor.copy(alpha = 0.6f),
            )
        }

        // Right: switch or chevron (aligned far right)
        when {
            // A switch needs both the flag and a callback, and once drawn it rules out the
            // chevron.
            data.showSwitch && data.onSwitchChange != null -> {
                Switch(
                    checked = data.switchChecked,
                    onCheckedChange = data.onSwitchChange,
                    enabled = data.enabled,
                )
            }
            // A chevron needs an onClick, otherwise the right side stays empty.
            data.showChevron && data.onClick != null -> {
                // Chevron icon for navigation items
                // Chevron doesn't need separate clickable since row handles it
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = stringResource(R.string.settings_navigate_to, data.label),
                    modifier = Modifier.size(SettingsIconSizes.ChevronIcon),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                )
            }
        }
    }
}

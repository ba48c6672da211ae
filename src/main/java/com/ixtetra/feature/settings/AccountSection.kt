/*
 * Renders an account settings section: a title above a card that holds three switch rows, a
 * location row and a final item wired to the regenerate callback. AccountSection resolves every
 * string resource once. It bundles them with the state, the callbacks and the visuals derived from
 * the permission status into one AccountSectionContext, which each private builder reads from.
 * None of these composables remembers state of its own. A switch moves only when the caller passes
 * a new state after a callback has reported the change.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.theme.Dimens

@Composable
fun AccountSection(
    state: AccountSectionState,
    callbacks: AccountSectionCallbacks,
    modifier: Modifier = Modifier,
) {
    // The strings are resolved here because stringResource must run in composition. The private
    // children then take plain strings, and a single on/off pair is shared by every toggle row as
    // its spoken state.
    val strings =
        AccountSectionStrings(
            sectionTitle = stringResource(R.string.settings_section_title),
            notificationsLabel = stringResource(R.string.settings_notifications_label),
            privacyLabel = stringResource(R.string.settings_privacy_label),
            analyticsLabel = stringResource(R.string.settings_analytics_label),
            locationLabel = stringResource(R.string.settings_location_label),
            toggleDescriptions =
                ToggleDescriptions(
                    on = stringResource(R.string.settings_toggle_on),
                    off = stringResource(R.string.settings_toggle_off),
                ),
        )
    // This is recomputed on each recomposition of AccountSection, and the result is only handed on
    // to the location row.
    val locationStatusVisuals = locationStatusVisuals(state.permissionStatus)
    val context =
        AccountSectionContext(
            strings = strings,
            state = state,
            callbacks = callbacks,
            locationStatusVisuals = locationStatusVisuals,
        )
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = context.strings.sectionTitle,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.primary,
        )
        // The xs gap keeps the title visually tied to the card below it.
        Spacer(Modifier.height(Dimens.spacing.xs))

        AccountSectionCard(context)
    }
}

@Composable
private fun AccountSectionCard(context: AccountSectionContext) {
    val spacing = Dimens.spacing
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            ),
    ) {
        // spacedBy puts the same md gap between each pair of children, the divider included,
        // matching the md inner padding.
        Column(
            modifier = Modifier.padding(spacing.md),
            verticalArrangement = Arrangement.spacedBy(spacing.md),
            horizontalAlignment = Alignment.Start,
        ) {
            // The order of these calls is the on-screen order: the toggles, then location, then
            // the divider, then the invite item.
            AccountToggleRows(context)
            LocationPermissionRow(
                context.strings.locationLabel,
                context.locationStatusVisuals,
                context.callbacks.onPrivacyLocationClick,
            )
            // The outline colour at 15% opacity gives a faint separator between the settings and
            // the invite action.
            HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.15f))
            RegenerateInviteItem(context.callbacks.onRegenerateClicked)
        }
    }
}

@Composable
private fun AccountToggleRows(context: AccountSectionContext) {
    val descriptions = context.strings.toggleDescriptions
    SettingsToggleRow(
        data =
            SettingsToggleRowData(
                label = context.strings.notificationsLabel,
                icon = Icons.Default.Notifications,
                checked = context.state.notificationsEnabled,
                onCheckedChange = context.callbacks.onNotificationsChanged,
            ),
        descriptions = descriptions,
    )
    // Only this row passes enabled, so the other two rows use the default from
    // SettingsToggleRowData. When isPrivacyToggleEnabled is false, both the row's toggleable and
    // its Switch are disabled, so neither a tap nor an accessibility action reaches
    // onPrivacyChanged.
    SettingsToggleRow(
        data =
            SettingsToggleRowData(
                label = context.strings.privacyLabel,
                icon = Icons.Default.Security,
                checked = context.state.privacyEnabled,
                onCheckedChange = context.callbacks.onPrivacyChanged,
                enabled = context.state.isPrivacyToggleEnabled,
            ),
        descriptions = descriptions,
    )
    SettingsToggleRow(
        data =
            SettingsToggleRowData(
                label = context.strings.analyticsLabel,
                icon = Icons.Default.Settings,
                checked = context.state.analyticsEnabled,
                onCheckedChange = context.callbacks.onAnalyticsChanged,
            ),
        descriptions = descriptions,
    )
}

/**
 * Draws one full-width row that acts as a single switch. Tapping anywhere on it calls
 * onCheckedChange with the opposite of checked, for example false when checked is true.
 */
@Composable
private fun SettingsToggleRow(
    data: SettingsToggleRowData,
    descriptions: ToggleDescriptions,
) {
    val spacing = Dimens.spacing
    // The row exposes the switch semantics; its children are hidden from accessibility.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .toggleable(
                    value = data.checked,
                    enabled = data.enabled,
                    role = Role.Switch,
                    onValueChange = data.onCheckedChange,
                )
                .semantics(mergeDescendants = false) {
                    role = Role.Switch
                    // For example, when checked is true, a screen reader announces the label
                    // followed by descriptions.on.
                    stateDescription =
                        if (data.checked) descriptions.on else descriptions.off
                    contentDescription = data.label
                },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SettingsIconContainer {
            // A null description keeps the decorative icon silent, since the row already speaks
            // the label.
            Icon(
                imageVector = data.icon,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        Spacer(Modifier.width(spacing.sm))
        // weight(1f) lets the label take the leftover width, which pushes the Switch to the far
        // end. Clearing its semantics stops the label from being read a second time after the
        // row's contentDescription.
        Text(
            text = data.label,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.weight(1f).clearAndSetSemantics { },
        )
        // The Switch gets the same callback as the row, so a tap on the Switch and a tap elsewhere
        // on the row both report !checked. With its semantics cleared, it does not show up as a
        // second focus target.
        Switch(
            checked = data.checked,
            onCheckedChange = data.onCheckedChange,
            enabled = data.enabled,
            modifier = Modifier.clearAndSetSemantics { },
        )
    }
}

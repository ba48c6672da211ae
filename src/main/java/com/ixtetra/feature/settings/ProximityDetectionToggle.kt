/*
 * Renders a settings card where the user turns proximity detection on or off. The public
 * composable holds no state: it takes the enabled flag, location availability and last update time
 * from its caller, and passes the toggle callback straight to the switch, so the switch only moves
 * once the caller supplies a new isEnabled. Private helpers draw each section in a fixed order:
 * the toggle row first, then an optional location warning, then an optional last-updated line.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixtetra.core.util.DateFormatter
import com.ixtetra.coreui.components.warning
import com.ixtetra.coreui.theme.Dimens

@Composable
fun proximityDetectionToggle(
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    isLocationAvailable: Boolean,
    lastUpdateTime: Long?,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            ),
    ) {
        Column(
            modifier = Modifier.padding(Dimens.spacing.md),
        ) {
            proximityDetectionToggleRow(
                isEnabled = isEnabled,
                onToggle = onToggle,
                isLocationAvailable = isLocationAvailable,
            )

            // The warning appears under exactly the condition that disables the switch, so a
            // greyed-out switch always comes with an explanation.
            if (!isLocationAvailable) {
                proximityDetectionLocationWarning()
            }

            // Null means no timestamp is known, and the line is left out rather than formatted;
            // any non-null value, zero included, is shown.
            if (lastUpdateTime != null) {
                proximityDetectionLastUpdateTime(lastUpdateTime)
            }
        }
    }
}

@Composable
private fun proximityDetectionToggleRow(
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    isLocationAvailable: Boolean,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Weight 1f gives the text column all width the switch does not need, so long titles wrap
        // instead of pushing the switch off the card.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.settings_proximity_toggle_title),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = stringResource(R.string.settings_proximity_toggle_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The switch can only be used while location is available
        Switch(
            checked = isEnabled,
            onCheckedChange = onToggle,
            enabled = isLocationAvailable,
        )
    }
}

@Composable
private fun proximityDetectionLocationWarning() {
    // The spacer sits inside the helper, so the gap exists only when the warning is shown.
    Spacer(modifier = Modifier.height(Dimens.spacing.sm))
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        warning(message = stringResource(R.string.settings_proximity_location_warning))
    }
}

@Composable
private fun proximityDetectionLastUpdateTime(time: Long) {
    Spacer(modifier = Modifier.height(Dimens.spacing.sm))
    // The time is first formatted by DateFormatter.formatLastUpdated, and that text fills the
    // argument slot of the string resource.
    Text(
        text = stringResource(R.string.settings_proximity_last_updated, DateFormatter.formatLastUpdated(time)),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/*
 * Maps a location permission state to chip colors and status text, then draws a settings row with
 * an icon, a label and a tappable status chip. The caller gets visuals from locationStatusVisuals,
 * a composable because it reads theme colors and string resources, and passes them to
 * LocationPermissionRow, which hands them to LocationStatusChip. The row and the chip share one
 * onClick, so a tap on either runs the same action.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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

import com.ixtetra.core.permission.LocationPermissionState
import com.ixtetra.coreui.theme.Dimens

/**
 * The when is an expression with no else branch, so it must cover every permission state, and any
 * new state needs a branch here before this compiles.
 */
@Composable
internal fun locationStatusVisuals(
    permissionStatus: LocationPermissionState,
): LocationStatusVisuals = when (permissionStatus) {
    // Fine foreground and background access are both shown as granted.
    LocationPermissionState.FineForeground,
    LocationPermissionState.BackgroundGranted,
    -> LocationStatusVisuals(
        backgroundColor = MaterialTheme.colorScheme.primaryContainer,
        textColor = MaterialTheme.colorScheme.onPrimaryContainer,
        statusText = stringResource(R.string.settings_location_status_granted),
    )

    // Coarse-only access shows the same "not set" text and neutral colors as no access, so
    // approximate location alone is not presented as granted.
    LocationPermissionState.None,
    LocationPermissionState.CoarseOnly,
    -> LocationStatusVisuals(
        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
        textColor = MaterialTheme.colorScheme.onSurfaceVariant,
        statusText = stringResource(R.string.settings_location_status_not_set),
    )

    // The error container colors set a permanent denial apart from the neutral "not set" case.
    LocationPermissionState.PermanentlyDenied -> LocationStatusVisuals(
        backgroundColor = MaterialTheme.colorScheme.errorContainer,
        textColor = MaterialTheme.colorScheme.onErrorContainer,
        statusText = stringResource(R.string.settings_location_status_denied_short),
    )
}

@Composable
internal fun LocationPermissionRow(
    label: String,
    visuals: LocationStatusVisuals,
    onClick: () -> Unit,
) {
    // The row is one clickable button node. Screen readers speak the label as its name and the
    // status text as its state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .semantics {
                role = Role.Button
                contentDescription = label
                stateDescription = visuals.statusText
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null description because the row's semantics already describe it.
        SettingsIconContainer {
            Icon(
                imageVector = Icons.Default.LocationOn,
                contentDescription = null,
            )
        }
        Spacer(Modifier.width(Dimens.spacing.sm))
        // The weight gives the label all leftover width, which pushes the chip to the end.
        // Clearing its semantics keeps the label from being read a second time after the row's
        // description.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .clearAndSetSemantics { },
            style = MaterialTheme.typography.bodyLarge,
        )
        // The chip gets the row's onClick, so tapping it does the same thing as tapping the row.
        LocationStatusChip(
            visuals = visuals,
            onClick = onClick,
        )
    }
}

@Composable
private fun LocationStatusChip(
    visuals: LocationStatusVisuals,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The status text is placed into a formatted resource string and used as the chip's spoken
    // description.
    val chipDescription = stringResource(
        R.string.settings_location_status_chip_cd,
        visuals.statusText,
    )
    // The card is its own clickable button node, separate from the row, with its background taken
    // from the visuals.
    Card(
        modifier = modifier
            .clickable { onClick() }
            .semantics {
                role = Role.Button
                contentDescription = chipDescription
            },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = visuals.backgroundColor),
    ) {
        // The padding sets the chip's size around the short status text.
        Text(
            text = visuals.statusText,
            color = visuals.textColor,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        )
    }
}

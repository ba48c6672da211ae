/*
 * Stateless Compose pieces for a proximity settings screen: a generic feature-flag card, a loading
 * placeholder, a privacy notice, a proximity switch, a friend list, a warning card and a
 * quiet-hours card. Changing values come in as parameters, and user input goes back only through
 * callbacks such as onToggle, so the caller owns the state and must recompose with new values for
 * a Switch to move. Most cards wrap their content in IxtetraCard with padding from Dimens.spacing.
 * quietHoursSettings delegates to two private helpers, and the time helper calls schedule twice.
 */
package com.ixtetra.coreui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixtetra.coreui.theme.Dimens

/**
 * Feature flag card with title, description and toggle switch
 */
@Composable
fun featureFlagItem(params: FeatureFlagItemParams) {
    // Spacing tokens are read once per composition; md is used as the inner padding of the card.
    val spacing = Dimens.spacing
    // The caller's modifier comes first in the chain, and fillMaxWidth is appended after it, so
    // the card always stretches across the width it is given.
    IxtetraCard(
        modifier = params.modifier.fillMaxWidth(),
        style = IxtetraCardStyle.Surface,
    ) {
        // With Arrangement.Start and no weight on the Column, the Switch is placed directly after
        // the text column at its natural width.
        Row(
            modifier = Modifier.padding(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column {
                Text(
                    text = params.title,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = params.description,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The Switch is controlled. It shows params.isEnabled, and onToggle receives the
            // requested new value, so the thumb changes only when the caller passes back an
            // updated isEnabled.
            Switch(
                checked = params.isEnabled,
                onCheckedChange = params.onToggle,
            )
        }
    }
}

/**
 * Loading state for proximity settings
 */
@Composable
fun proximitySettingsLoadingState(modifier: Modifier = Modifier) {
    val spacing = Dimens.spacing
    // fillMaxSize together with the centered arrangement and alignment puts the indicator and the
    // label in the middle of whatever space the caller provides.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = MaterialTheme.colorScheme.primary,
        )
        // An md gap separates the 48.dp indicator from the label below it.
        Spacer(modifier = Modifier.height(spacing.md))
        Text(
            text = "Loading proximity settings...",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Privacy and security information section
 */
@Composable
fun privacySection(modifier: Modifier = Modifier) {
    val spacing = Dimens.spacing
    IxtetraCard(
        modifier = modifier.fillMaxWidth(),
        style = IxtetraCardStyle.SurfaceVariant,
    ) {
        Column(
            modifier = Modifier.padding(spacing.md),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription gives the icon no spoken label, so the title text next
                // to it carries the meaning for accessibility services.
                Icon(
                    imageVector = androidx.compose.material.icons.Icons.Default.Security,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                // The gap is the sum of two tokens; if sm were 8.dp and xs 4.dp, the icon and
                // title would sit 12.dp apart.
                Spacer(modifier = Modifier.width(spacing.sm + spacing.xs))
                Text(
                    text = "Privacy & Security",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The same combined sm + xs step is used vertically between the header row and the
            // body text.
            Spacer(modifier = Modifier.height(spacing.sm + spacing.xs))
            // The two literals are joined with +, and the trailing space in the first one keeps
            // the two sentences apart.
            Text(
                text = "Your location data is encrypted and only used for proximity detection. " +
                    "We never share your personal information with third parties.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Proximity detection toggle with title and description
 */
@Composable
fun proximityDetectionToggle(
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing
    IxtetraCard(
        modifier = modifier.fillMaxWidth(),
        style = IxtetraCardStyle.Surface,
    ) {
        // The layout matches featureFlagItem, but the title and description are fixed here, and
        // only the state and callback come from the caller.
        Row(
            modifier = Modifier.padding(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    text = "Proximity Detection",
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = "Enable to detect when friends are nearby",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Like the flag card, the switch reflects isEnabled and forwards the requested value
            // to onToggle without storing it.
            Switch(
                checked = isEnabled,
                onCheckedChange = onToggle,
            )
        }
    }
}

/**
 * Friend proximity settings section
 */
@Composable
fun friendProximitySettings(
    friends: List<String>,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing
    IxtetraCard(
        modifier = modifier.fillMaxWidth(),
        style = IxtetraCardStyle.Surface,
    ) {
        Column(
            modifier = Modifier.padding(spacing.md),
        ) {
            Text(
                text = "Friend Proximity Settings",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(spacing.sm + spacing.xs))
            // An empty list shows a placeholder line, so the card never appears with only a
            // header.
            if (friends.isEmpty()) {
                Text(
                    text = "No friends added yet",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            } else {
                // One Text is composed per entry, in list order and all at once, because no lazy
                // list is used; a repeated id appears once for each occurrence.
                friends.forEach { friendId ->
                    Text(
                        text = "Friend: $friendId",
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier,
                    )
                }
            }
        }
    }
}

/**
 * Warning message card
 */
@Composable
fun warning(
    message: String,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing
    // The Error card style is paired with the onErrorContainer tint on the icon and the text so
    // they contrast with that background.
    IxtetraCard(
        modifier = modifier.fillMaxWidth(),
        style = IxtetraCardStyle.Error,
    ) {
        Row(
            modifier = Modifier.padding(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = androidx.compose.material.icons.Icons.Default.Warning,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onErrorContainer,
            )
            Spacer(modifier = Modifier.width(spacing.sm + spacing.xs))
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onErrorContainer,
            )
        }
    }
}

/**
 * Quiet hours section with toggle and time displays
 */
@Composable
fun quietHoursSettings(
    data: QuietHoursData,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing
    IxtetraCard(
        modifier = modifier.fillMaxWidth(),
        style = IxtetraCardStyle.Surface,
    ) {
        Column(
            modifier = Modifier.padding(spacing.md),
        ) {
            quietHoursHeader(data)
            // When quiet hours are off, both the spacer and the time row are skipped, and the card
            // shrinks to the header alone.
            if (data.isEnabled) {
                Spacer(modifier = Modifier.height(spacing.sm + spacing.xs))
                quietHoursTimeDisplay(data)
            }
        }
    }
}

/**
 * Builds the header row: a schedule icon, the title, and a switch bound to data.isEnabled that
 * reports changes through data.onToggle.
 */
@Composable
private fun quietHoursHeader(data: QuietHoursData) {
    val spacing = Dimens.spacing
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = androidx.compose.material.icons.Icons.Default.Schedule,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(modifier = Modifier.width(spacing.sm + spacing.xs))
        Text(
            text = "Quiet Hours",
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        // A Spacer with a bare Modifier has no size, so the Switch sits right after the title
        // text.
        Spacer(modifier = Modifier)
        Switch(
            checked = data.isEnabled,
            onCheckedChange = data.onToggle,
        )
    }
}

/**
 * Lays out the start and end times side by side; it is shown only while quiet hours are enabled.
 */
@Composable
private fun quietHoursTimeDisplay(data: QuietHoursData) {
    // SpaceBetween pins the start time to the left edge and the end time to the right edge, and
    // Top alignment keeps their labels on one line even if the values differ in height.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Times arrive as ready-made strings and are shown exactly as given, with no parsing or
        // formatting here.
        schedule(label = "Start Time", time = data.startTime)
        schedule(label = "End Time", time = data.endTime)
    }
}

/**
 * Time item display component
 */
@Composable
fun schedule(
    label: String,
    time: String,
    modifier: Modifier = Modifier,
) {
    // The label is stacked above the value, and the caller's modifier is applied to the wrapping
    // Column.
    Column(modifier = modifier) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = time,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

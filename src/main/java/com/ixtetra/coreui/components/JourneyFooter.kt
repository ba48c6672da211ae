/*
 * Renders a one-row footer that shows a journey's line number, station name and departure time.
 * The public journeyFooter draws a full-width, padded Surface and passes its three strings
 * unchanged to a private row builder. That builder places an icon, a line-number badge, the
 * station name and the departure time from left to right, with fixed gaps between them. Spacing
 * and corner radius all come from the Dimens theme tokens rather than from local values.
 */
package com.ixtetra.coreui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.theme.Dimens

@Composable
fun journeyFooter(
    lineNumber: String,
    stationName: String,
    departureTime: String,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing

    // The padding comes after fillMaxWidth in the chain, so the footer takes the parent's full
    // width and then insets by spacing.md at the sides and spacing.sm above and below.
    Surface(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.md, vertical = spacing.sm),
        color = MaterialTheme.colorScheme.surface,
    ) {
        journeyFooterContent(
            lineNumber = lineNumber,
            stationName = stationName,
            departureTime = departureTime,
        )
    }
}

@Composable
private fun journeyFooterContent(
    lineNumber: String,
    stationName: String,
    departureTime: String,
) {
    val spacing = Dimens.spacing

    // The Spacers set the minimum gaps: sm after the icon and md between the text items.
    // SpaceBetween then spreads any leftover width evenly between all seven children, including
    // the spacers.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        journeyFooterIcon()
        Spacer(modifier = Modifier.width(spacing.sm))
        journeyFooterLineNumber(lineNumber = lineNumber)
        Spacer(modifier = Modifier.width(spacing.md))
        journeyFooterStationName(stationName = stationName)
        Spacer(modifier = Modifier.width(spacing.md))
        journeyFooterDepartureTime(departureTime = departureTime)
    }
}

@Composable
private fun journeyFooterIcon() {
    // The icon stays at 24 dp whatever the text size, and contentDescription gives screen readers
    // a label.
    Icon(
        imageVector = Icons.Default.Person,
        contentDescription = "Mode icon",
        modifier = Modifier.size(24.dp),
    )
}

@Composable
private fun journeyFooterLineNumber(lineNumber: String) {
    val spacing = Dimens.spacing
    val radius = Dimens.radius

    // Background comes before padding in the chain, so the rounded primary-coloured shape also
    // covers the padding and forms a pill around the line number.
    Box(
        modifier =
            Modifier
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(radius.sm),
                ).padding(horizontal = spacing.sm, vertical = spacing.xxs),
        contentAlignment = Alignment.TopStart,
    ) {
    Text(
        text = lineNumber,
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun journeyFooterStationName(stationName: String) {
    Text(
        text = stationName,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun journeyFooterDepartureTime(departureTime: String) {
    // onSurfaceVariant with the smaller bodySmall style makes the time read as secondary next to
    // the station name, which uses onSurface and bodyMedium.
    Text(
        text = departureTime,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/*
 * Builds the home screen's status pieces as stateless composables: a last-synced-location card,
 * two warning banners for location permission and GPS, and loading and error states. Each public
 * entry point takes the caller's Modifier and forwards any callback unchanged to its button, so
 * the caller owns all behavior. Private helpers split each card into an icon, a text column and an
 * action, laid out in one padded row. The two banners share an identical layout and colors, so a
 * visual change to one usually has to be repeated in the other. Spacing comes from Dimens.spacing
 * tokens read during composition.
 */
package com.ixtetra.coreui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixtetra.core.model.LocationInfo
import com.ixtetra.coreui.R
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.coreui.util.a11yContentDescription
import com.ixtetra.coreui.util.a11yHeading

/**
 * Card showing last synced location information.
 * Uses Ixtetra design system card component.
 */
@Composable
fun locationInfoCard(
    lastLocation: LocationInfo,
    modifier: Modifier = Modifier
) {
    // Using IxtetraCard with SurfaceVariant for subtle location display
    IxtetraCard(
        modifier = modifier.a11yContentDescription(R.string.a11y_last_synced_location),
        style = IxtetraCardStyle.SurfaceVariant
    ) {
        // The content gets no caller modifier; padding and alignment are fixed inside, and only
        // the outer card can be resized by callers.
        locationInfoCardContent(lastLocation = lastLocation)
    }
}

@Composable
private fun locationInfoCardContent(
    lastLocation: LocationInfo
) {
    val spacing = Dimens.spacing
    // Arrangement.Start with no weight on any child packs the children left to right, so the
    // refresh button sits directly after the text column rather than pinned to the card's end.
    Row(
        modifier = Modifier.padding(spacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        locationInfoCardIcon()
        
        // The gap is the sum of two spacing tokens, so it tracks any change to either token rather
        // than a fixed dp value.
        Spacer(modifier = Modifier.width(spacing.sm + spacing.xs))
        
        locationInfoCardDetails(lastLocation = lastLocation)
        
        locationInfoCardRefreshButton()
    }
}

@Composable
private fun locationInfoCardIcon() {
    // The description is null because the card's modifier already gives screen readers a
    // description; a second one here would be read as well.
    Icon(
        imageVector = Icons.Default.LocationOn,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

@Composable
private fun locationInfoCardDetails(
    lastLocation: LocationInfo
) {
    Column {
        // Marked as a heading so screen-reader users can jump between card titles.
        Text(
            text = "Last synced location",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.a11yHeading() // WCAG: Mark as heading
        )
        
        // A null placeName falls back to a generic line, so the row keeps the same height whether
        // or not a place was resolved.
        Text(
            text = lastLocation.placeName ?: "Location available",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        
        // formattedTime is shown as-is, so its format is decided by LocationInfo and not by this
        // card.
        Text(
            text = "Updated: ${lastLocation.formattedTime}",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
private fun locationInfoCardRefreshButton() {
    // WCAG 2.5.8: Ensure minimum 48dp touch target
    IconButton(
        onClick = { },
        modifier = Modifier
            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
            .a11yContentDescription(R.string.a11y_refresh_location)
    ) {
        // Inside IconButton the icon takes the default icon size, while the button's minimum size
        // sets the touch area around it.
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null // Content description provided by modifier
        )
    }
}

/**
 * Banner shown when location permission is required.
 * Uses Ixtetra design system card component with error style.
 */
@Composable
fun locationPermissionBanner(
    onEnableLocation: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Spacing is read once here and reused for the row padding and the gap, so both follow the
    // same token set.
    val spacing = Dimens.spacing
    // Using IxtetraCard with Error style for permission warnings
    IxtetraCard(
        modifier = modifier.fillMaxWidth(),
        style = IxtetraCardStyle.Error
    ) {
        Row(
            modifier = Modifier.padding(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            LocationPermissionBannerIcon()
            
            Spacer(modifier = Modifier.width(spacing.sm + spacing.xs))
            
            LocationPermissionBannerText()
            
            // The callback is passed straight through; the banner itself keeps no state and does
            // not hide after a tap.
            LocationPermissionBannerButton(onEnableLocation = onEnableLocation)
        }
    }
}

@Composable
private fun LocationPermissionBannerIcon() {
    // The tint uses onErrorContainer, the same color as the banner text, so icon and text match on
    // the Error-styled card.
    Icon(
        imageVector = Icons.Default.LocationOn,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onErrorContainer
    )
}

@Composable
private fun LocationPermissionBannerText() {
    Column {
        Text(
            text = "Location Permission Required",
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        Text(
            text = "Enable location access to connect with nearby friends",
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun LocationPermissionBannerButton(onEnableLocation: () -> Unit) {
    // The filled tonal colors are overridden with error and onError, so the button stands out in a
    // stronger color than the icon and text, which use onErrorContainer.
    IxtetraPrimaryButton(
        onClick = onEnableLocation,
        contentDescription = "Enable location permissions",
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = MaterialTheme.colorScheme.onError
        )
    ) {
        Text(text = "Enable")
    }
}

/**
 * Banner shown when GPS is disabled.
 * Uses Ixtetra design system card component with error style.
 */
@Composable
fun gpsDisabledBanner(
    onEnableGps: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Same structure as the permission banner; only the texts, the callback and the button
    // description differ.
    val spacing = Dimens.spacing
    // Using IxtetraCard with Error style for GPS warnings
    IxtetraCard(
        modifier = modifier.fillMaxWidth(),
        style = IxtetraCardStyle.Error
    ) {
        Row(
            modifier = Modifier.padding(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            GpsDisabledBannerIcon()
            
            Spacer(modifier = Modifier.width(spacing.sm + spacing.xs))
            
            GpsDisabledBannerText()
            
            GpsDisabledBannerButton(onEnableGps = onEnableGps)
        }
    }
}

@Composable
private fun GpsDisabledBannerIcon() {
    // The same LocationOn icon as the permission banner, so the two banners are told apart by
    // their texts alone.
    Icon(
        imageVector = Icons.Default.LocationOn,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onErrorContainer
    )
}

@Composable
private fun GpsDisabledBannerText() {
    Column {
        Text(
            text = "GPS Disabled",
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        Text(
            text = "Please enable GPS for full functionality",
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun GpsDisabledBannerButton(onEnableGps: () -> Unit) {
    // contentDescription names the action for accessibility services, since the visible label
    // "Enable" is shared with the permission banner and alone does not say what is enabled.
    IxtetraPrimaryButton(
        onClick = onEnableGps,
        contentDescription = "Enable GPS",
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = MaterialTheme.colorScheme.onError
        )
    ) {
        Text(text = "Enable")
    }
}

/**
 * Loading state shown while fetching invite data.
 */
@Composable
fun homeLoadingState(
    modifier: Modifier = Modifier
) {
    val spacing = Dimens.spacing
    // Arrangement.Center only centers vertically when the caller gives the column a height, for
    // example with fillMaxSize; otherwise the column wraps its content.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The test tag is a fixed string, so any lookup of this indicator by tag depends on its
        // exact spelling.
        CircularProgressIndicator(
            modifier = Modifier
                .size(48.dp)
                .testTag("refresh_indicator"),
            color = MaterialTheme.colorScheme.primary
        )
        
        Spacer(modifier = Modifier.height(spacing.md))
        
        Text(
            text = "Loading...",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.semantics {
                // Gives accessibility services a more specific description than the visible
                // "Loading..." text.
                contentDescription = "Loading invite data"
            }
        )
    }
}

/**
 * Error state shown when data fetch fails.
 */
@Composable
fun homeErrorState(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    val spacing = Dimens.spacing
    // Like the loading state, centering relies on the size set by the caller's modifier.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The message is prefixed without any check, so an empty message shows just "Error: ".
        // Centered alignment keeps wrapped lines of long messages centered.
        Text(
            text = "Error: $message",
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        
        Spacer(modifier = Modifier.height(spacing.md))
        
        // Retry only invokes the caller's callback; this composable does not switch itself to the
        // loading state.
        IxtetraPrimaryButton(
            onClick = onRetry,
            contentDescription = "Retry home data load"
        ) {
            Text(text = "Retry")
        }
    }
}

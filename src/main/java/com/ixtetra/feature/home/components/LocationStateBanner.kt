/*
 * Shows a home-screen banner for location problems. LocationStateBanner asks bannerData to turn
 * the LocationUiState into resolved strings plus callbacks, and draws LocationErrorBanner only
 * when that result is non-null. bannerData picks a title and action resource pair for each state
 * subtype, and buildBannerData resolves both strings in the current composition.
 * LocationErrorBanner lays out the title and the buttons in one row; the callbacks pass straight
 * through to the buttons.
 */
package com.ixtetra.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.home.R
import com.ixtetra.feature.home.state.LocationUiState

/**
 * Persistent banner for non-blocking location issues.
 *
 * Renders nothing while location is active. Every other case shows a
 * single-line summary with a primary action button and a dismiss button.
 */
@Composable
public fun LocationStateBanner(
    state: LocationUiState,
    onPrimaryAction: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content is rebuilt on each recomposition, so a new state or new callbacks appear on the
    // next pass.
    val content = state.bannerData(onPrimaryAction, onDismissClick)

    // A null result, as for Active, emits no layout at all, so the modifier goes unused and the
    // banner takes no space.
    if (content != null) LocationErrorBanner(content, modifier)
}

/** Maps the location state to banner content, or null when no banner is shown. */
@Composable
private fun LocationUiState.bannerData(
    onPrimaryAction: () -> Unit,
    onDismissClick: () -> Unit,
): LocationBannerData? {
    // Active leaves through a return inside its branch, so the when only has to yield
    // BannerTextRes for the states that show a banner, each pairing a title id with an action id.
    val textRes = when (this) {
        is LocationUiState.Active -> return null
        is LocationUiState.PermissionMissing -> BannerTextRes(
            title = R.string.home_location_permission_missing_title,
            action = R.string.home_location_permission_missing_action,
        )
        is LocationUiState.ServicesOff -> BannerTextRes(
            title = R.string.home_location_services_off_title,
            action = R.string.home_location_services_off_action,
        )
        is LocationUiState.PermanentlyDenied -> BannerTextRes(
            title = R.string.home_location_permanently_denied_title,
            action = R.string.home_location_permanently_denied_action,
        )
        is LocationUiState.PreciseUpgrade -> BannerTextRes(
            title = R.string.home_location_precise_upgrade_title,
            action = R.string.home_location_precise_upgrade_action,
        )
    }
    return buildBannerData(textRes, onPrimaryAction, onDismissClick)
}

/**
 * Marked read-only because it only reads resources through stringResource and remembers nothing,
 * so Compose can skip setting up a restartable group for it.
 */
@Composable
@ReadOnlyComposable
private fun buildBannerData(
    textRes: BannerTextRes,
    onPrimaryAction: () -> Unit,
    onDismissClick: () -> Unit,
): LocationBannerData = LocationBannerData(
    title = stringResource(textRes.title),
    actionText = stringResource(textRes.action),
    onActionClick = onPrimaryAction,
    onDismissClick = onDismissClick,
)

@Composable
private fun LocationErrorBanner(
    content: LocationBannerData,
    modifier: Modifier = Modifier,
) {
    // The polite live region lets accessibility services announce banner changes without cutting
    // off ongoing speech, and the outer horizontal padding insets the full-width surface from the
    // screen edges.
    Surface(
        color = MaterialTheme.colorScheme.tertiaryContainer,
        contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
        shape = RoundedCornerShape(16.dp),
        shadowElevation = 2.dp,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.spacing.md)
            .semantics { liveRegion = LiveRegionMode.Polite },
    ) {
        val spacing = Dimens.spacing
        Row(
            modifier = Modifier.padding(horizontal = spacing.md, vertical = spacing.sm),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the title whatever width the buttons leave, and a long title is cut
            // to one line with an ellipsis instead of pushing the buttons off the row.
            Text(
                text = content.title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            BannerActionButtons(content)
        }
    }
}

/**
 * Emits its spacer and two buttons directly into the caller's Row, so their order here is their
 * left-to-right order after the title.
 */
@Composable
private fun BannerActionButtons(content: LocationBannerData) {
    val spacing = Dimens.spacing
    Spacer(Modifier.width(spacing.sm))
    // sizeIn keeps the tap target at least 48 by 48 dp even when the label is shorter.
    TextButton(
        onClick = content.onActionClick,
        modifier = Modifier.sizeIn(minWidth = 48.dp, minHeight = 48.dp),
    ) {
        Text(
            text = content.actionText,
            style = MaterialTheme.typography.labelLarge,
        )
    }
    TextButton(
        onClick = content.onDismissClick,
        modifier = Modifier.sizeIn(minWidth = 48.dp, minHeight = 48.dp),
    ) {
        // The icon has no visible label, so this content description is what screen readers
        // announce for the dismiss button.
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = stringResource(R.string.home_location_banner_dismiss_content_description),
        )
    }
}

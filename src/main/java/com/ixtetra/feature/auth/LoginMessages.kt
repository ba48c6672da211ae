/*
 * Renders the three status banners of the login screen: a success card with a check icon, a
 * loading card with a spinner, and an error card showing a given message. Each is a full-width
 * Card whose container colour comes from the theme, with text in the matching content colour. The
 * success and error cards carry test tags and accessibility live regions so that screen readers
 * announce them when they appear. The loading card has neither. The caller decides which one to
 * show.
 */
package com.ixtetra.feature.auth

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.unit.dp

import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.coreui.util.a11yLiveRegion

@Composable
internal fun SuccessMessage() {
    // The polite live region queues the announcement after current speech, and the test tag lets
    // UI tests locate the banner.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .testTag("login_success_banner")
                .a11yLiveRegion(mode = LiveRegionMode.Polite),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
            ),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(Dimens.spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null content description marks the icon as decorative, so only the text is read
            // out.
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
            Spacer(modifier = Modifier.width(Dimens.spacing.sm))
            Text(
                text = stringResource(R.string.auth_success),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
    }
}

@Composable
internal fun LoadingMessage() {
    // With no live region or test tag, this card relies on its visible text alone.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant,
            ),
    ) {
        Row(
            modifier = Modifier.padding(Dimens.spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no progress value the indicator is indeterminate. The 2.dp stroke keeps the
            // ring proportionate at medium icon size.
            CircularProgressIndicator(
                modifier = Modifier.size(Dimens.iconSize.md),
                strokeWidth = 2.dp,
            )
            Spacer(modifier = Modifier.width(Dimens.spacing.sm))
            Text(
                text = stringResource(R.string.auth_loading),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
internal fun ErrorMessage(message: String) {
    // The assertive live region interrupts ongoing speech, so errors are announced at once.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .testTag("login_error_card")
                .a11yLiveRegion(mode = LiveRegionMode.Assertive),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
            ),
    ) {
        // The message is shown verbatim, so an empty string yields a padded card with no text.
        Text(
            text = message,
            modifier = Modifier.padding(Dimens.spacing.md),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/*
 * Renders a tappable settings row with a regenerate-invite title, an explanatory line beneath it
 * and a refresh icon at the trailing edge. The whole row is one click target that passes taps to
 * the caller's onClick. It keeps no state, and takes its text from string resources and its
 * spacing from the theme.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.ixtetra.core.R
import com.ixtetra.coreui.theme.Dimens

/**
 * The caller's modifier is applied first, so its constraints wrap the full-width, clickable
 * behaviour added below.
 */
@Composable
fun RegenerateInviteItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing
    // Read here because the semantics lambda is not a composable scope and cannot call
    // stringResource itself.
    val contentDescription = stringResource(R.string.settings_regenerate_invite)

    // clickable comes before padding, so the touch area and ripple include the padded margin as
    // well as the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = spacing.lg, vertical = spacing.md)
            .semantics { this.contentDescription = contentDescription },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column the width left after the spacer and icon, so long
        // strings wrap instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(spacing.xs),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.settings_regenerate_invite),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = stringResource(R.string.settings_regenerate_explainer),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(modifier = Modifier.width(spacing.md))
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = stringResource(R.string.settings_regenerate_confirm),
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.padding(spacing.sm),
        )
    }
}

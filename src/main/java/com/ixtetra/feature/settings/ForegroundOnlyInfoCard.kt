/*
 * Shows a card in the secondary container colors explaining that location is allowed only while
 * the app is in use. It lists what that limits and offers a full-width button to allow location
 * all the time. Every input comes from ForegroundOnlyInfoCardData: its modifier places the card
 * and its onEnableBackground runs on the button press. The card keeps no state and requests no
 * permission itself.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixtetra.coreui.theme.Dimens

/**
 * Notice shown while location is allowed only in the foreground: what that limits, and a button to
 * allow it all the time.
 */
@Composable
fun ForegroundOnlyInfoCard(data: ForegroundOnlyInfoCardData) {
    val spacing = Dimens.spacing
    // data.modifier goes on the Card, while the inner padding sits on the Column, so the caller's
    // sizing never removes the text's padding.
    Card(
        modifier = data.modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
    ) {
        Column(
            modifier = Modifier.padding(spacing.md),
            verticalArrangement = Arrangement.spacedBy(spacing.sm),
        ) {
            // The three texts all use onSecondaryContainer so they stay readable on the card's
            // container color; only their typography steps down from title to small body.
            Text(
                text = stringResource(R.string.settings_foreground_only_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
            Text(
                text = stringResource(R.string.settings_foreground_only_desc),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
            Text(
                text = stringResource(R.string.settings_foreground_only_limitations),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
            // The button only calls data.onEnableBackground; asking for the permission or opening
            // system settings is left to whoever supplies that callback.
            OutlinedButton(
                onClick = data.onEnableBackground,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.settings_foreground_only_enable_background))
            }
        }
    }
}

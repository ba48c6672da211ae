/*
 * Renders a card asking the user to turn on background location access, with an enable button and
 * a dismiss button. homeBanner draws the card in the primary container color and stacks the header
 * text above the action row. The two callbacks pass unchanged to the action row. There each is
 * wrapped in a lambda that writes a debug log line and then calls the caller's callback. The only
 * state kept is those remembered lambdas.
 */
package com.ixtetra.coreui.permission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ixtetra.core.R
import com.ixtetra.core.util.Logger
import com.ixtetra.coreui.components.IxtetraOutlineButton
import com.ixtetra.coreui.components.IxtetraPrimaryButton
import com.ixtetra.coreui.theme.Dimens

/**
 * Home screen banner for background location access
 *
 * Displays a banner prompting users to enable background location access
 * with options to enable or dismiss.
 */
@Composable
fun homeBanner(
    onEnableBackground: () -> Unit,
    onDismiss: () -> Unit,
    logger: Logger
) {
    val spacing = Dimens.spacing

    // The card's padding keeps a margin around the card, while the Column's own padding insets the
    // content from the card's edge.
    ElevatedCard(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(spacing.md),
        colors =
            CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer
            )
    ) {
        Column(
            modifier = Modifier.padding(spacing.md)
        ) {
            // The header's two Text calls have no layout of their own, so this Column is what
            // stacks them vertically.
            homeBannerHeader()
            homeBannerActions(onEnableBackground, onDismiss, logger)
        }
    }
}

/**
 * The title gets a small bottom gap, and the message gets a medium one that separates it from the
 * buttons below.
 */
@Composable
private fun homeBannerHeader() {
    val spacing = Dimens.spacing

    Text(
        text = stringResource(R.string.perm_home_banner_title),
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        modifier = Modifier.padding(bottom = spacing.sm)
    )

    // The message uses the title's color at 0.8 alpha, so it reads as softer than the title.
    Text(
        text = stringResource(R.string.perm_home_banner_message),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
        textAlign = TextAlign.Start,
        modifier = Modifier.padding(bottom = spacing.md)
    )
}

@Composable
private fun homeBannerActions(
    onEnableBackground: () -> Unit,
    onDismiss: () -> Unit,
    logger: Logger
) {
    val spacing = Dimens.spacing

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing.sm),
        verticalAlignment = Alignment.Top
    ) {
        // Because the lambda is remembered with logger and onEnableBackground as keys, the button
        // receives the same onClick instance on each recomposition. A new one is built only when
        // either key changes, so a caller passing a fresh lambda every time gets a fresh wrapper
        // every time.
        val onEnableClick =
            remember(logger, onEnableBackground) {
                {
                    // The log line is written before the callback runs.
                    logger.d("HomeBanner", "Enable background location clicked")
                    onEnableBackground()
                }
            }

        IxtetraPrimaryButton(
            onClick = onEnableClick,
            colors =
                ButtonDefaults.filledTonalButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
        ) {
            // A null contentDescription marks the icon as decorative, and the Text beside it
            // supplies the button's label.
            Icon(
                imageVector = Icons.Default.LocationOn,
                contentDescription = null
            )
            Text(text = stringResource(R.string.perm_home_banner_enable))
        }

        val onDismissClick =
            remember(logger, onDismiss) {
                {
                    logger.d("HomeBanner", "Dismiss banner clicked")
                    onDismiss()
                }
            }

        // The outline button's content uses onPrimaryContainer so it matches the banner text on
        // the card.
        IxtetraOutlineButton(
            onClick = onDismissClick,
            colors =
                ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                )
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null
            )
            Text(text = stringResource(R.string.perm_home_banner_dismiss))
        }
    }
}

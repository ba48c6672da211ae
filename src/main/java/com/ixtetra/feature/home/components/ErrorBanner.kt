/*
 * Shows a HomeError as a centred card in the error style. The error's display message sits on top,
 * and an outlined Retry button sits below, separated by the theme's sm spacing.
 */
package com.ixtetra.feature.home.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.ixtetra.coreui.components.IxtetraCard
import com.ixtetra.coreui.components.IxtetraCardStyle
import com.ixtetra.coreui.components.IxtetraOutlineButton
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.home.state.HomeError

/**
 * Error card inside the invite QR card, with a Retry button.
 */
@Composable
fun ErrorBanner(
    error: HomeError,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once so that both the padding and the gap come from the same token set.
    val spacing = Dimens.spacing
    IxtetraCard(modifier = modifier, style = IxtetraCardStyle.Error) {
        Column(
            modifier = Modifier.padding(spacing.md),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // TextAlign.Center centres the message's own lines, while the Column's alignment only
            // centres the text block as a whole.
            Text(
                text = error.toDisplayMessage(),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onErrorContainer,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(spacing.sm))
            // onRetry is passed straight through. The banner keeps no state and stays visible
            // until its caller stops composing it.
            IxtetraOutlineButton(onClick = onRetry) {
                Text(text = "Retry")
            }
        }
    }
}

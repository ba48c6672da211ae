/*
 * Renders a full-width primary button that starts an update check and shows its progress. The
 * caller owns isChecking: while it is true the button is disabled and shows a spinner with a
 * "checking" label, otherwise it shows one label.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.components.IxtetraPrimaryButton
import com.ixtetra.coreui.theme.Dimens

/**
 * "Check for Updates" button with loading state.
 * While checking, the button is disabled and shows a progress indicator.
 */
@Composable
fun CheckForUpdatesButton(
    isChecking: Boolean,
    onCheckClick: () -> Unit,
) {
    // The button is disabled only through isChecking, so the caller must set that flag when the
    // check starts or repeat clicks stay possible.
    IxtetraPrimaryButton(
        onClick = onCheckClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = !isChecking,
    ) {
        if (isChecking) {
            // A small 20dp spinner in the onPrimary color keeps the button height close to the
            // text-only state.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp,
            )
            // Small themed gap keeps the label from touching the spinner.
            Spacer(Modifier.width(Dimens.spacing.sm))
            Text(
                stringResource(R.string.settings_checking_updates),
                style = MaterialTheme.typography.labelLarge,
            )
        } else {
            Text(
                stringResource(R.string.settings_check_for_updates),
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

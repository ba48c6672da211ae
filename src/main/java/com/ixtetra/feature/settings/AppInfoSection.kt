/*
 * Renders a flat settings card with the app's name, the installed version read from the package
 * manager and a check-for-updates button. The busy flag and click handler come from the caller and
 * go straight to CheckForUpdatesButton, so the section keeps no state. The title and the two
 * label/value rows are laid out through the private AppInfoRow.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.theme.Dimens

/**
 * App name and installed version, with the manual "Check for updates" button.
 */
@Composable
internal fun AppInfoSection(
    isCheckingForUpdates: Boolean,
    onCheckUpdatesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing
    val context = LocalContext.current
    // Read again on each recomposition, since nothing remembers it; versionName may be null, and
    // orEmpty turns that into an empty string, so the row then shows no value.
    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    // Zero elevation and the surface color keep the card flat against the screen; the caller's
    // modifier is extended with fillMaxWidth, not replaced.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier.padding(spacing.lg),
            verticalArrangement = Arrangement.spacedBy(spacing.sm),
        ) {
            Text(
                text = stringResource(R.string.settings_app_info_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.primary,
            )
            // Both the label and the value come from string resources, so the name row follows the
            // app's current locale.
            AppInfoRow(stringResource(R.string.settings_app_name_label), stringResource(R.string.app_name))
            AppInfoRow(stringResource(R.string.settings_version_label), versionName)
            // isChecking is passed through unchanged; how a running check is drawn, and whether
            // clicks are blocked meanwhile, is decided by CheckForUpdatesButton.
            CheckForUpdatesButton(
                isChecking = isCheckingForUpdates,
                onCheckClick = onCheckUpdatesClick,
            )
        }
    }
}

/**
 * SpaceBetween puts the label at the start edge and the value at the end edge of the full-width
 * row, leaving any free space between them.
 */
@Composable
private fun AppInfoRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text = label, style = MaterialTheme.typography.bodyLarge)
        Text(
            text = value,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/*
 * Renders one settings row that starts logout by handing SettingsListItem a localized label, a
 * logout icon, the theme's error color for its text and a separate localized content description,
 * so the row's visuals come from the current MaterialTheme.
 */
package com.ixtetra.feature.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixtetra.coreui.theme.Dimens

@Composable
internal fun LogoutSection(
    onLogout: () -> Unit,
    modifier: Modifier = Modifier
) {
    val spacing = Dimens.spacing

    // The caller's onLogout becomes the row's click action as is, and the caller's modifier goes
    // to the row unchanged, so placement and any confirmation are up to the caller.
    SettingsListItem(
        data = SettingsListItemData(
            label = stringResource(R.string.settings_logout),
            icon = Icons.AutoMirrored.Filled.Logout,
            onClick = onLogout,
            textColor = MaterialTheme.colorScheme.error,
            contentDescription = stringResource(R.string.settings_logout_cd)
        ),
        modifier = modifier
    )
}

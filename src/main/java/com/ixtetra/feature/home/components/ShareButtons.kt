/*
 * Lays out the invite's two actions in one row: a filled Share button and an outlined Copy link
 * button. Each takes half of the width left after the md gap, and both follow the same enabled
 * flag.
 */
package com.ixtetra.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.ixtetra.coreui.components.IxtetraOutlineButton
import com.ixtetra.coreui.components.IxtetraPrimaryButton
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.home.R

/**
 * Share (system chooser) and Copy link buttons for the invite, side by side with equal width.
 */
@Composable
fun ShareButtons(
    onShare: () -> Unit,
    onCopy: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Read once; the md and sm tokens below both come from it.
    val spacing = Dimens.spacing
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing.md),
    ) {
        // weight(1f) on both buttons gives them equal shares of the row whatever their label
        // lengths. The modifier comes from RowScope, so these buttons must stay direct children of
        // the Row.
        IxtetraPrimaryButton(
            onClick = onShare,
            modifier = Modifier.weight(1f),
            enabled = enabled,
        ) {
            // The icon has no description of its own because the label text next to it names the
            // action. The 18dp size is fixed rather than taken from a token.
            Icon(imageVector = Icons.Default.Share, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(spacing.sm))
            Text(text = stringResource(R.string.share_invite))
        }
        // Only this button receives an explicit content description from resources.
        IxtetraOutlineButton(
            onClick = onCopy,
            modifier = Modifier.weight(1f),
            enabled = enabled,
            contentDescription = stringResource(R.string.home_copy_invite_cd),
        ) {
            Icon(imageVector = Icons.Default.ContentCopy, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(spacing.sm))
            Text(text = stringResource(R.string.copy_link))
        }
    }
}

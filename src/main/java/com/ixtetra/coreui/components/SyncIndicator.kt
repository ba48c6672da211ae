/*
 * Draws a compact sync status row (icon, label and an optional badge for the pending count) from a
 * SyncStatus, plus two wrappers that add a manual Sync button. SyncIndicator looks up the visuals
 * through getSyncStatusUI. It then passes them, with the count and modifier, to
 * renderSyncIndicator inside one SyncIndicatorParams. SyncIndicatorWithButton and SyncStatusCard
 * both embed SyncIndicator and show the button only when the count is positive or the status is
 * SyncError. No state is kept, so every value is worked out again on each recomposition.
 */
package com.ixtetra.coreui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.ixtetra.core.data.SyncStatus
import com.ixtetra.coreui.theme.Dimens

@Composable
fun SyncIndicator(
    modifier: Modifier = Modifier,
    syncStatus: SyncStatus,
    pendingCount: Int = 0,
) {
    // The Triple is unpacked by position as icon, tint and label, so this order must match the
    // order getSyncStatusUI builds it in.
    val (icon, tint, text) = getSyncStatusUI(syncStatus)
    renderSyncIndicator(SyncIndicatorParams(icon, tint, text, pendingCount, modifier))
}

// Maps a sync status to its icon, tint and label.
@Composable
private fun getSyncStatusUI(syncStatus: SyncStatus): Triple<ImageVector, Color, String> {
    // This when is used as a value with no else branch, so it compiles only while every SyncStatus
    // case is covered. A new status must get a branch here. Idle and Synced share the same icon,
    // tint and label.
    return when (syncStatus) {
        is SyncStatus.Idle -> Triple(
            Icons.Default.CloudDone,
            MaterialTheme.colorScheme.primary,
            "Synced"
        )
        is SyncStatus.Syncing -> Triple(
            Icons.Default.CloudSync,
            MaterialTheme.colorScheme.primary,
            "Syncing..."
        )
        is SyncStatus.Synced -> Triple(
            Icons.Default.CloudDone,
            MaterialTheme.colorScheme.primary,
            "Synced"
        )
        is SyncStatus.SyncError -> Triple(
            Icons.Default.Error,
            MaterialTheme.colorScheme.error,
            "Sync Error"
        )
        is SyncStatus.NoNetwork -> Triple(
            Icons.Default.CloudOff,
            MaterialTheme.colorScheme.onSurfaceVariant,
            "Offline"
        )
    }
}

@Composable
private fun renderSyncIndicator(params: SyncIndicatorParams) {
    val spacing = Dimens.spacing
    
    Row(
        modifier = params.modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing.sm),
    ) {
        // The label doubles as the icon's accessibility text, and the icon is fixed at 16dp
        // whatever the text size.
        Icon(
            imageVector = params.icon,
            contentDescription = params.text,
            modifier = Modifier.size(16.dp),
            tint = params.tint,
        )
        
        Text(
            text = params.text,
            color = params.tint,
            style = MaterialTheme.typography.bodySmall,
        )
        
        // The badge appears only for positive counts, so zero or a negative count hides it. A
        // count of 3, for example, shows a red badge reading "3".
        if (params.pendingCount > 0) {
            Badge(
                containerColor = MaterialTheme.colorScheme.error,
            ) {
                Text(
                    text = params.pendingCount.toString(),
                    color = MaterialTheme.colorScheme.onError,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

@Composable
fun SyncIndicatorWithButton(
    modifier: Modifier = Modifier,
    syncStatus: SyncStatus,
    pendingCount: Int = 0,
    onSyncClick: () -> Unit,
) {
    val spacing = Dimens.spacing
    
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing.sm),
    ) {
        // No modifier is passed in, so the caller's modifier applies only to the outer row and not
        // to the indicator.
        SyncIndicator(
            syncStatus = syncStatus,
            pendingCount = pendingCount,
        )
        
        // Offer a manual sync when there is pending work or the last sync failed.
        if (pendingCount > 0 || syncStatus is SyncStatus.SyncError) {
            IxtetraPrimaryButton(
                onClick = onSyncClick,
                contentDescription = "Sync pending updates",
            ) {
                Text("Sync")
            }
        }
    }
}

@Composable
fun SyncStatusCard(
    modifier: Modifier = Modifier,
    syncStatus: SyncStatus,
    pendingCount: Int = 0,
    onSyncClick: (() -> Unit)? = null,
) {
    val spacing = Dimens.spacing
    
    // The card style follows the status: SyncError gets the error style, NoNetwork gets surface
    // variant, and Idle, Syncing and Synced get the plain surface style.
    val cardStyle = when (syncStatus) {
        is SyncStatus.SyncError -> IxtetraCardStyle.Error
        is SyncStatus.NoNetwork -> IxtetraCardStyle.SurfaceVariant
        else -> IxtetraCardStyle.Surface
    }
    
    IxtetraCard(
        modifier = modifier,
        style = cardStyle,
    ) {
        // SpaceBetween places the indicator at the start and pushes any button to the far end of
        // the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            SyncIndicator(
                syncStatus = syncStatus,
                pendingCount = pendingCount,
            )
            
            // A null handler hides the button even when there is pending work or a sync error,
            // because there would be nothing to call.
            if (onSyncClick != null && (pendingCount > 0 || syncStatus is SyncStatus.SyncError)) {
                IxtetraPrimaryButton(
                    onClick = onSyncClick,
                    contentDescription = "Sync pending updates",
                ) {
                    Text("Sync")
                }
            }
        }
    }
}

package com.ixtetra.feature.home.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Educational dialog explaining background location permission.
 *
 * @param onContinueLimitedAccess Handler for "Continue with limited access"
 * @param onOpenSettings Handler for "Open Settings" button
 * @param onDismiss Handler for dismissing the dialog
 */
@Composable
fun backgroundLocationEducationDialog(
    onContinueLimitedAccess: () -> Unit,
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit
) {
    // Tapping outside or pressing back calls onDismiss, which is separate from the "Not now"
    // handler, so callers can treat dismissal and declining differently.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onOpenSettings) {
                Text("Open Settings")
            }
        },
        dismissButton = {
            TextButton(onClick = onContinueLimitedAccess) {
                // This "Not now" label invokes onContinueLimitedAccess, not onDismiss.
                Text("Not now")
            }
        },
        title = {
            Text("Enable background updates")
        },
        text = {
            Text(
                "To share your location even when the app is closed, the app needs 'Allow all the time' permission.\n\n" +
                "Change location to 'All the time' in the system location prompt."
            )
        }
    )
}

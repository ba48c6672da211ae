package com.ixtetra.app.ui.components

import com.ixtetra.domain.updates.UpdateInfo

/**
 * Kept private to this file; bundles the optional update with the callbacks the dialog fires.
 */
private data class OptionalUpdateDialogConfig(
    val updateInfo: UpdateInfo.OptionalUpdate,
    val onDownloadClick: (String) -> Unit,
    val onDismissRequest: () -> Unit,
)

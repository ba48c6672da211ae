package com.ixtetra.app.ui.components

import com.ixtetra.domain.updates.UpdateInfo

/**
 * Bundles the optional update with the callbacks the dialog fires.
 */
internal data class OptionalUpdateDialogConfig(
    val updateInfo: UpdateInfo.OptionalUpdate,
    val onDownloadClick: (String) -> Unit,
    val onDismissRequest: () -> Unit,
)

package com.ixtetra.app

import com.ixtetra.domain.updates.UpdateInfo

/**
 * Parameters for download operation
 */
data class DownloadOperationParams(
    val downloadUrl: String,
    val updateInfo: UpdateInfo,
    val onShowPermissionDialog: () -> Unit
)

package com.ixtetra.core.data

/**
 * State of an offline-first repository's sync with the remote side.
 */
sealed class SyncStatus {
    data object Idle : SyncStatus()
    data object Syncing : SyncStatus()
    data object Synced : SyncStatus()
    data object NoNetwork : SyncStatus()
    data class SyncError(val message: String) : SyncStatus()
}

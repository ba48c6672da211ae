package com.ixtetra.domain.updates

/**
 * Checks for app updates and manages the update lifecycle.
 */
interface VersionChecker {
    /**
     * Checks if an update is available.
     * @return UpdateInfo indicating if an update is available and its type.
     */
    suspend fun checkForUpdates(): UpdateInfo

    /**
     * Marks an optional update as dismissed by the user.
     * @param versionCode The version code of the update being dismissed.
     */
    suspend fun dismissUpdate(versionCode: Int)
}

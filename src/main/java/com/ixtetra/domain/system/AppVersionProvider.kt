package com.ixtetra.domain.system

/**
 * Provider for application version information.
 */
interface AppVersionProvider {
    /**
     * Returns the current application version code.
     */
    fun currentVersionCode(): Int

    /**
     * Returns the current application version name.
     */
    fun currentVersionName(): String
}

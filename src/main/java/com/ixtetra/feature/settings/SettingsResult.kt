package com.ixtetra.feature.settings

/**
 * Simple result type for settings operations.
 */
sealed class SettingsResult {
    /**
     * Success carries no payload.
     */
    object Success : SettingsResult()

    /**
     * An Error carries only a message string.
     */
    data class Error(val message: String) : SettingsResult()
}

package com.ixtetra.domain.updates

/**
 * Represents an available update for the app.
 */
sealed interface UpdateInfo {
    /**
     * No update available.
     */
    data object NoUpdate : UpdateInfo

    /**
     * An optional update is available.
     */
    data class OptionalUpdate(
        val versionCode: Int,
        val versionName: String,
        val downloadUrl: String,
        val sha256: String
    ) : UpdateInfo

    /**
     * A required update is available.
     */
    data class RequiredUpdate(
        val versionCode: Int,
        val versionName: String,
        val downloadUrl: String,
        val sha256: String
    ) : UpdateInfo
}

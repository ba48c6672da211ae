package com.ixtetra.domain.updates

/**
 * Metadata about the latest available application version.
 */
data class VersionMetadata(
    val versionCode: Int,
    val versionName: String,
    val downloadUrl: String,
    val sha256: String,
    val minimumVersionCode: Int
)

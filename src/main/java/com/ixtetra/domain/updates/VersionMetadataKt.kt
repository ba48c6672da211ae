@file:JvmName("VersionMetadataKt")

package com.ixtetra.domain.updates

/**
 * Exactly 64 hex digits in either case; the anchors reject longer strings.
 */
private val SHA256_REGEX = Regex("^[0-9a-fA-F]{64}$")

/**
 * Validates [VersionMetadata] integrity.
 *
 * Ensures the download URL is HTTPS, SHA-256 is valid hex, versionCode is positive,
 * and minimumVersionCode does not exceed versionCode.
 */
fun VersionMetadata.isValid(): Boolean {
    if (versionCode <= 0) return false
    if (versionName.isBlank()) return false
    if (!downloadUrl.startsWith("https://", ignoreCase = true)) return false
    if (!SHA256_REGEX.matches(sha256)) return false
    if (minimumVersionCode < 0) return false
    // Equal values pass: versionCode 5 with minimum 5 is valid, and minimum 6 fails.
    return minimumVersionCode <= versionCode
}

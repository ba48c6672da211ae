package com.ixtetra.core.data.updates

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.URI

// Remote Config key names.
const val KEY_LATEST_VERSION_CODE = "android_latest_version_code"
const val KEY_LATEST_VERSION_NAME = "android_latest_version_name"
const val KEY_APK_DOWNLOAD_URL = "android_apk_download_url"
const val KEY_APK_SHA256 = "android_apk_sha256"
const val KEY_UPDATE_CHECK_ENABLED = "android_update_check_enabled"
const val KEY_MINIMUM_VERSION_CODE = "android_minimum_version_code"

// Version codes must fit in a positive Int.
private const val MAX_VERSION_CODE = Int.MAX_VALUE.toLong()

/**
 * Anchored, so the value must be exactly 64 hex digits; either letter case passes and is returned
 * unchanged, not lower-cased.
 */
private val SHA256_REGEX = Regex("^[0-9a-fA-F]{64}$")

/**
 * Returns the latest advertised version code.
 *
 * Returns null when the raw value is outside the accepted range (1 .. [MAX_VERSION_CODE]).
 */
fun FirebaseRemoteConfig.getVersionCode(): Int? {
    val raw = getLong(KEY_LATEST_VERSION_CODE)
    // getLong yields 0 when the key is absent or not numeric, so 0 counts as "no version
    // advertised".
    if (raw <= 0L || raw > MAX_VERSION_CODE) return null
    return raw.toInt()
}

/** The human-readable release label, or null when empty. */
fun FirebaseRemoteConfig.getVersionName(): String? {
    return getString(KEY_LATEST_VERSION_NAME).trim().takeIf { it.isNotEmpty() }
}

/** The validated download URL, or null when blank or malformed (enforces https). */
fun FirebaseRemoteConfig.getDownloadUrl(): String? {
    val raw = getString(KEY_APK_DOWNLOAD_URL).trim()
    if (!isValidHttpsUrl(raw)) return null
    return raw
}

/** The validated hex SHA-256 advertised for the APK, or null when blank or malformed. */
fun FirebaseRemoteConfig.getApkSha256(): String? {
    val raw = getString(KEY_APK_SHA256).trim()
    return raw.takeIf { it.matches(SHA256_REGEX) }
}

/**
 * Returns the oldest supported version code.
 *
 * Returns null when out of range (0 .. [MAX_VERSION_CODE]).
 */
fun FirebaseRemoteConfig.getMinimumVersionCode(): Int? {
    val raw = getLong(KEY_MINIMUM_VERSION_CODE)
    // Unlike the latest code, 0 is accepted here, so an unset key yields 0 rather than null.
    if (raw < 0L || raw > MAX_VERSION_CODE) return null
    return raw.toInt()
}

/** The kill switch for the update check: false turns the check off. */
fun FirebaseRemoteConfig.isUpdateCheckEnabled(): Boolean = getBoolean(KEY_UPDATE_CHECK_ENABLED)

private fun isValidHttpsUrl(value: String): Boolean {
    if (value.isEmpty()) return false
    // The URI constructor throws on illegal characters such as spaces; that is treated as invalid.
    val uri = runCatching { URI(value) }.getOrNull() ?: return false
    // A relative string has a null scheme and fails the comparison; a URI whose authority doesn't
    // parse as a host has a null host.
    return uri.scheme.equals("https", ignoreCase = true) && !uri.host.isNullOrBlank()
}

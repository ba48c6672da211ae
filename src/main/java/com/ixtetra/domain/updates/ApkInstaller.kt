package com.ixtetra.domain.updates

/**
 * Handles downloading and installing APK files.
 */
interface ApkInstaller {
    /**
     * Downloads the APK from the given URL and installs it.
     *
     * @param downloadUrl The URL to download the APK from.
     * @param expectedSha256 The expected SHA-256 hash of the APK.
     * @return Result indicating success or failure.
     */
    suspend fun downloadAndInstall(downloadUrl: String, expectedSha256: String): Result<Unit>
}

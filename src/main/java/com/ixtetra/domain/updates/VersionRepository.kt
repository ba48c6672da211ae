package com.ixtetra.domain.updates

/**
 * Repository for fetching application version metadata from a remote source.
 */
interface VersionRepository {
    /**
     * Fetches the metadata for the latest available application version, or null when none is
     * advertised.
     */
    suspend fun getLatestVersion(): VersionMetadata?

    /**
     * Verifies the SHA-256 hash of the downloaded APK.
     */
    suspend fun verifyApkHash(expectedSha256: String): Boolean
}

/*
 * Checks a downloaded APK against an expected SHA-256 hex string by streaming the file through
 * MessageDigest and comparing lowercase hex. On a match, verifySha256Hash returns null so the
 * caller proceeds. On a mismatch it deletes the file, reports to Crashlytics and returns a failure
 * Result holding a SecurityException. Read errors propagate as IOException.
 */
package com.ixtetra.core.data.updates

import com.ixtetra.core.util.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles APK verification (SHA-256 hash validation).
 */
@Singleton
class ApkVerificationHandler @Inject constructor(
    private val logger: Logger,
) {

    companion object {
        private const val TAG = "ApkVerificationHandler"
        private const val BUFFER_SIZE_BYTES = 8192
        private const val HASH_PREFIX_LENGTH = 16
    }

    /**
     * Verifies the SHA-256 hash of the downloaded APK.
     * Deletes the file and returns failure if hash doesn't match.
     */
    @Throws(IOException::class)
    fun verifySha256Hash(apkFile: File, expectedSha256: String): Result<Unit>? {
        val calculatedHash = calculateSha256(apkFile)
        // The comparison ignores case, so an uppercase expected hash such as "AB12..." matches the
        // lowercase output of calculateSha256.
        if (calculatedHash.lowercase() != expectedSha256.lowercase()) {
            logger.e(
                TAG,
                "SHA-256 mismatch! Expected: ${expectedSha256.take(8)}..., " +
                    "Got: ${calculatedHash.take(8)}...",
            )
            recordSecurityViolation("SHA-256 mismatch", expectedSha256, calculatedHash)
            // The mismatched file is removed before the failure is returned, so the unverified APK
            // does not stay on disk.
            apkFile.delete()
            return Result.failure(
                SecurityException(
                    "APK integrity check failed. SHA-256 hash does not match expected value. " +
                        "The downloaded file may be corrupted or tampered with.",
                ),
            )
        }
        logger.d(TAG, "SHA-256 verification passed: ${calculatedHash.take(8)}...")
        return null
    }

    /**
     * Calculates the SHA-256 hash of the given file.
     */
    @Throws(IOException::class)
    private fun calculateSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(BUFFER_SIZE_BYTES)
            var bytesRead: Int
            // read returns -1 at end of file. Each chunk is fed in with its actual length, so a
            // short final read hashes only its valid bytes.
            while (input.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        // Each of the 32 digest bytes becomes two lowercase hex digits, with negative bytes
        // formatted unsigned (-1 becomes "ff"), giving a 64-character string.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Records security violation to Firebase Crashlytics.
     */
    private fun recordSecurityViolation(reason: String, expectedHash: String, actualHash: String) {
        // Any Throwable from Crashlytics is swallowed, so a reporting failure cannot replace the
        // SecurityException result.
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("Security violation: $reason")
            crashlytics.setCustomKey("expected_sha256", expectedHash.take(HASH_PREFIX_LENGTH))
            crashlytics.setCustomKey("actual_sha256", actualHash.take(HASH_PREFIX_LENGTH))
            crashlytics.recordException(SecurityException("APK integrity check failed: $reason"))
        } catch (e: Throwable) {
            // Reporting failures are ignored
        }
    }
}

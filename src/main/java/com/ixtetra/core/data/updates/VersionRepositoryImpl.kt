/*
 * Looks up the latest app version from Firebase Remote Config and checks the format of a SHA-256
 * string, both on the injected IO dispatcher. getLatestVersion runs a time-bounded
 * fetch-and-activate and reads five keys. It builds VersionMetadata only when all five are
 * present, then drops it if isValid fails. Each caught failure is logged, reported as a non-fatal
 * and turned into null, while coroutine cancellation is rethrown. verifyApkHash maps caught
 * failures to false the same way.
 */
package com.ixtetra.core.data.updates

import com.ixtetra.core.util.Logger
import com.ixtetra.domain.updates.VersionMetadata
import com.ixtetra.domain.updates.VersionRepository
import com.ixtetra.domain.updates.isValid
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.await

/**
 * Fetches update metadata from Firebase Remote Config with timeout protection.
 *
 * Timeout handling: All Remote Config fetch operations are bounded by
 * [FETCH_TIMEOUT_MS] to prevent indefinite blocking. Timeout exceptions are logged
 * and treated as "no update available".
 */
@Singleton
class VersionRepositoryImpl @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) : VersionRepository {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun getLatestVersion(): VersionMetadata? = withContext(ioDispatcher) {
        // Catch order matters here. TimeoutCancellationException extends CancellationException, so
        // it must be caught first, or a fetch timeout would be rethrown as cancellation instead of
        // returning null.
        try {
            fetchRemoteConfig()
            // A null from reading, when the check is disabled or keys are missing, passes through
            // validateAndReturn unchanged.
            readVersionMetadata().let(::validateAndReturn)
        } catch (e: TimeoutCancellationException) {
            handleTimeoutError(e)
        } catch (e: CancellationException) {
            // Propagate coroutine cancellation instead of treating it as a failure
            throw e
        } catch (e: RuntimeException) {
            // Only RuntimeException and Error subclasses reach these handlers; other exception
            // types propagate to the caller.
            handleRuntimeError(e)
        } catch (e: Error) {
            handleError(e)
        }
    }

    private suspend fun fetchRemoteConfig() {
        // withTimeout cancels the await after 10,000 ms and throws TimeoutCancellationException,
        // which getLatestVersion turns into null.
        val activated = withTimeout(FETCH_TIMEOUT_MS) {
            remoteConfig.fetchAndActivate().await()
        }
        // A false result does not abort; reading continues from whatever values are currently
        // active.
        if (!activated) {
            logger.d(TAG, "Remote Config fetch completed but activation returned false - reading cached values.")
        }
    }

    private fun readVersionMetadata(): VersionMetadata? {
        // The enable flag is checked before any other key, so turning it off yields null even when
        // every version key is set.
        if (!remoteConfig.isUpdateCheckEnabled()) {
            logger.d(TAG, "Update check disabled by Remote Config.")
            return null
        }
        val versionCode = remoteConfig.getVersionCode()
        val versionName = remoteConfig.getVersionName()
        val downloadUrl = remoteConfig.getDownloadUrl()
        val sha256 = remoteConfig.getApkSha256()
        val minimumVersionCode = remoteConfig.getMinimumVersionCode()

        // All five values must be non-null. A single missing key, for example only sha256 absent,
        // makes the whole result null rather than a partial object.
        return when {
            versionCode != null &&
                versionName != null &&
                downloadUrl != null &&
                sha256 != null &&
                minimumVersionCode != null -> {
                VersionMetadata(
                    versionCode = versionCode,
                    versionName = versionName,
                    downloadUrl = downloadUrl,
                    sha256 = sha256,
                    minimumVersionCode = minimumVersionCode,
                )
            }
            else -> {
                logger.w(TAG, "Remote Config missing required keys for version metadata.")
                null
            }
        }
    }

    /**
     * Null input stays null; non-null metadata is returned only when isValid() is true, otherwise
     * it is logged and discarded.
     */
    private fun validateAndReturn(metadata: VersionMetadata?): VersionMetadata? {
        return when (metadata) {
            null -> null
            else -> when (metadata.isValid()) {
                true -> metadata
                false -> {
                    logger.w(TAG, "Version metadata failed validation, ignoring values.")
                    null
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun handleTimeoutError(timeout: TimeoutCancellationException): VersionMetadata? {
        logger.e(TAG, "Timed out fetching Remote Config for updates.", timeout)
        recordNonFatal(timeout)
        return null
    }

    private fun handleRuntimeError(e: RuntimeException): VersionMetadata? {
        logger.e(TAG, "Error fetching version metadata from Remote Config.", e)
        recordNonFatal(e)
        return null
    }

    private fun handleError(e: Error): VersionMetadata? {
        logger.e(TAG, "Error fetching version metadata from Remote Config.", e)
        recordNonFatal(e)
        return null
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun verifyApkHash(expectedSha256: String): Boolean = withContext(ioDispatcher) {
        try {
            validateAndLogHash(expectedSha256)
        } catch (e: RuntimeException) {
            logger.e(TAG, "Error validating APK hash", e)
            recordNonFatal(e)
            false
        } catch (e: Error) {
            logger.e(TAG, "Error validating APK hash", e)
            recordNonFatal(e)
            false
        }
    }

    private fun validateAndLogHash(expectedSha256: String): Boolean {
        // With matches and the anchors, the whole string must be the 64 hex digits, so a trailing
        // space or newline fails.
        val pattern = Regex("^[0-9a-fA-F]{64}$")
        val isValid = expectedSha256.matches(pattern)

        return when (isValid) {
            true -> {
                // Only the first 8 characters go into the debug log.
                logger.d(TAG, "SHA-256 hash format validated: ${expectedSha256.take(8)}...")
                true
            }
            false -> {
                logger.e(TAG, "Invalid SHA-256 format: $expectedSha256")
                false
            }
        }
    }

    private fun recordNonFatal(throwable: Throwable) {
        // runCatching swallows any failure inside Crashlytics, so the error handlers still return
        // their fallback value instead of throwing a second exception.
        runCatching {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    private companion object {
        private const val TAG = "VersionRepositoryImpl"
        /**
         * Bound in milliseconds, 10 seconds, for one fetch-and-activate call.
         */
        private const val FETCH_TIMEOUT_MS = 10_000L
    }
}

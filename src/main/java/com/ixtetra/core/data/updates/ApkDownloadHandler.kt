package com.ixtetra.core.data.updates

import android.content.Context
import com.ixtetra.core.network.HttpClientFactory
import com.ixtetra.core.util.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.io.copyTo
import kotlin.io.use
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import okhttp3.Request

@Singleton
class ApkDownloadHandler
    @Inject
    constructor(
        private val context: Context,
        private val httpClientFactory: HttpClientFactory,
        private val logger: Logger,
    ) {
        // HTTP client for downloading APKs
        internal val httpClient = httpClientFactory.create()

        companion object {
            private const val TAG = "ApkDownloadHandler"
            private const val APK_FILENAME = "update.apk"
            private const val MILLISECONDS_PER_SECOND = 1000
            private const val DOWNLOAD_TIMEOUT_MS = 300_000L // 5 minutes
        }

        /**
         * Validates that the download URL uses HTTPS.
         * Returns a failure for non-HTTPS URLs and null otherwise.
         */
        fun validateDownloadUrl(downloadUrl: String): Result<Unit>? {
            // Enforce HTTPS
            if (!downloadUrl.startsWith("https://", ignoreCase = true)) {
                logger.e(TAG, "Invalid download URL (must be HTTPS): $downloadUrl")
                return Result.failure(
                    IllegalArgumentException("Download URL must use HTTPS"),
                )
            }
            return null
        }

        /**
         * Downloads an APK from the given URL.
         * Downloads to app cache directory with proper error handling.
         * Deletes the APK on download failure to prevent corrupt files.
         */
        suspend fun downloadApkWithCleanup(downloadUrl: String): File {
            val apkFile = File(context.cacheDir, APK_FILENAME)

            logger.d(TAG, "Downloading APK from $downloadUrl to ${apkFile.absolutePath}")

            return try {
                downloadApk(downloadUrl, apkFile)
                apkFile
            } catch (e: Exception) {
                // Clean up on download failure
                // Prevents partial/corrupt files from remaining in cache
                apkFile.delete()
                handleDownloadError(e)
            }
        }

        /**
         * Handles download exceptions and converts to appropriate exception types.
         */
        private fun handleDownloadError(e: Exception): Nothing =
            when (e) {
                is TimeoutCancellationException -> {
                    throw IOException("APK download timed out after ${DOWNLOAD_TIMEOUT_MS / MILLISECONDS_PER_SECOND} seconds", e)
                }

                is IOException -> {
                    throw e
                }

                is RuntimeException -> {
                    throw e
                }

                else -> {
                    throw IOException("Unexpected error during APK download", e)
                }
            }

        /**
         * Downloads APK from URL to destination file.
         * Downloads are constrained by a timeout to prevent indefinite hangs.
         *
         * @param url The download URL
         * @param destination The destination file
         * @return The number of bytes downloaded
         * @throws java.io.IOException if the download fails or the response body is null
         */
        private suspend fun downloadApk(
            url: String,
            destination: File,
        ): Long =
            withTimeout(DOWNLOAD_TIMEOUT_MS) {
                val request =
                    Request
                        .Builder()
                        .url(url)
                        .build()

                val call = httpClient.newCall(request)
                // Bound the whole blocking call, including reading the body.
                call.timeout().timeout(DOWNLOAD_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                val response = call.execute()
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Failed to download APK: HTTP ${response.code}")
                }

                val body = response.body ?: throw IOException("Response body is null")
                body.use { responseBody ->
                    FileOutputStream(destination).use { output ->
                        responseBody.byteStream().copyTo(output)
                    }
                }
            }
    }

package com.ixtetra.core.data.updates

import android.content.Context
import com.ixtetra.core.util.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles errors during APK download, verification, and installation.
 * 
 * This class handles different exception types:
 * - SecurityException: Security violations
 * - InstallPermissionDeniedException: Custom install permission check failure
 * - IllegalStateException: Invalid state
 * - IOException: Download or file I/O errors
 * - RuntimeException: Unexpected runtime errors
 * - Error: Unexpected errors
 */
@Singleton
class ApkErrorHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) {
    
    companion object {
        private const val TAG = "ApkErrorHandler"
        /**
         * Cleanup deletes only a file with exactly this name in the cache directory. An APK saved
         * under any other name is left in place.
         */
        private const val APK_FILENAME = "update.apk"
    }
    
    /**
     * Handles cancellation of the APK download/install operation.
     * 
     * Cleans up any partial APK file from cache directory.
     */
    fun handleCancellation() {
        logger.d(TAG, "APK download/install cancelled")
        // Only deletes the partial file. Nothing is logged as an error or sent to Crashlytics, and
        // no Result is produced.
        cleanupApkFile()
    }
    
    /**
     * Handles SecurityException during installation.
     * 
     * @param e The SecurityException
     * @return Result.failure with the exception
     */
    fun handleSecurityException(e: SecurityException): Result<Nothing> {
        logger.e(TAG, "Security violation during APK installation", e)
        recordNonFatal(e)
        // The APK file is kept here. Only the exception is reported.
        return Result.failure(e)
    }
    
    /**
     * Handles InstallPermissionDeniedException during installation.
     * 
     * @param e The InstallPermissionDeniedException
     * @return Result.failure with the exception
     */
    fun handleInstallPermissionException(e: InstallPermissionDeniedException): Result<Nothing> {
        logger.e(TAG, "Install permission denied", e)
        // Unlike the other failures, the downloaded APK is kept and nothing is sent to
        // Crashlytics.
        return Result.failure(e)
    }
    
    /**
     * Handles IllegalStateException during installation.
     * 
     * @param e The IllegalStateException
     * @return Result.failure with the exception
     */
    fun handleIllegalStateException(e: IllegalStateException): Result<Nothing> {
        logger.e(TAG, "Invalid state during APK installation", e)
        // The file is removed, but this failure is logged only and never reported to Crashlytics.
        cleanupApkFile()
        return Result.failure(e)
    }
    
    /**
     * Handles IOException during download or file operations.
     * 
     * @param e The IOException
     * @return Result.failure with the exception
     */
    fun handleIOException(e: IOException): Result<Nothing> {
        logger.e(TAG, "I/O error during APK download", e)
        cleanupApkFile()
        recordNonFatal(e)
        return Result.failure(e)
    }
    
    /**
     * Handles RuntimeException during installation.
     * 
     * @param e The RuntimeException
     * @return Result.failure with the exception
     */
    fun handleRuntimeException(e: RuntimeException): Result<Nothing> {
        logger.e(TAG, "Unexpected error during APK installation", e)
        cleanupApkFile()
        recordNonFatal(e)
        return Result.failure(e)
    }
    
    /**
     * Handles non-exception errors (Error instances).
     * 
     * The error is logged, the APK file is cleaned up, and the error is
     * wrapped in Result.failure.
     * 
     * @param e The Error instance
     * @return Result.failure with the error
     */
    fun handleError(e: Error): Result<Nothing> {
        logger.e(TAG, "Unexpected error during APK installation", e)
        cleanupApkFile()
        recordNonFatal(e)
        // The Error is returned inside the Result instead of being rethrown, so the caller must
        // inspect the failure.
        return Result.failure(e)
    }
    
    /**
     * Cleans up the APK file from the cache directory.
     * 
     * Called when installation is cancelled or fails to prevent orphaned files.
     */
    private fun cleanupApkFile() {
        val apkFile = File(context.cacheDir, APK_FILENAME)
        // The boolean result is ignored. A missing file makes delete() return false without
        // throwing, so cleanup is safe to repeat.
        apkFile.delete()
    }
    
    /**
     * Records non-fatal exceptions to Crashlytics.
     * 
     * Failures while recording are ignored.
     * 
     * @param throwable The throwable to record
     */
    private fun recordNonFatal(throwable: Throwable) {
        // A failure inside Crashlytics, such as getInstance throwing when Firebase is not
        // initialised, is swallowed so it cannot replace the failure being handled.
        runCatching {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}

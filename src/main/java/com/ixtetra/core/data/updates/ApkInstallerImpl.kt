/*
 * Runs an APK update as a fixed sequence on the injected IO dispatcher: URL check,
 * install-permission check, download, SHA-256 check, then launching the system installer. Each
 * check step returns a failure Result to stop early, or null to continue. Exceptions thrown along
 * the way are turned into Results by the error handler, except cancellation.
 */
package com.ixtetra.core.data.updates

import com.ixtetra.core.permission.InstallPermissionStatus
import com.ixtetra.domain.updates.ApkInstaller
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class ApkInstallerImpl @Inject constructor(
    private val handlers: ApkInstallerHandlers,
    private val dependencies: ApkInstallerDependencies,
) : ApkInstaller {

    companion object {
        private const val TAG = "ApkInstallerImpl"
    }

    /**
     * Downloads and installs an APK update from the given URL.
     */
    override suspend fun downloadAndInstall(downloadUrl: String, expectedSha256: String): Result<Unit> {
        return withContext(dependencies.ioDispatcher) {
            try {
                // A non-null Result from a check ends the block at once with that failure; null
                // falls through to the next step.
                handlers.downloadHandler.validateDownloadUrl(downloadUrl)?.let { return@withContext it }
                checkInstallPermission()?.let { return@withContext it }

                val apkFile = handlers.downloadHandler.downloadApkWithCleanup(downloadUrl)
                handlers.verificationHandler.verifySha256Hash(apkFile, expectedSha256)?.let { return@withContext it }

                handlers.installationHandler.launchApkInstaller(apkFile)
                dependencies.logger.d(TAG, "System installer launched successfully")
                Result.success(Unit)
            } catch (e: CancellationException) {
                // Catch clauses are matched from the top down. The java.util.concurrent
                // CancellationException and InstallPermissionDeniedException both extend
                // IllegalStateException, so both clauses must stay above the IllegalStateException
                // one. SecurityException must likewise stay above RuntimeException.
                handlers.errorHandler.handleCancellation()
                // Rethrown so coroutine cancellation propagates instead of turning into a failure
                // Result.
                throw e
            } catch (e: SecurityException) {
                handlers.errorHandler.handleSecurityException(e)
            } catch (e: InstallPermissionDeniedException) {
                handlers.errorHandler.handleInstallPermissionException(e)
            } catch (e: IllegalStateException) {
                handlers.errorHandler.handleIllegalStateException(e)
            } catch (e: IOException) {
                handlers.errorHandler.handleIOException(e)
            } catch (e: RuntimeException) {
                handlers.errorHandler.handleRuntimeException(e)
            } catch (e: Error) {
                handlers.errorHandler.handleError(e)
            }
        }
    }

    /**
     * Checks if install permission is granted.
     * Returns failure Result if permission is denied, null otherwise.
     */
    private suspend fun checkInstallPermission(): Result<Unit>? {
        val permissionStatus = dependencies.permissionManager.checkInstallPermission()
        // Only PermissionDenied yields a failure; any other status returns null and the install
        // continues.
        if (permissionStatus is InstallPermissionStatus.PermissionDenied) {
            dependencies.logger.w(
                TAG,
                "Install permission denied. User must grant permission via Settings.",
            )
            return Result.failure(InstallPermissionDeniedException())
        }
        return null
    }
}

package com.ixtetra.core.permission

import android.content.Context
import com.ixtetra.core.util.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Manager for handling REQUEST_INSTALL_PACKAGES permission
 */
@Singleton
class InstallPermissionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher
) {
    
    private companion object {
        private const val TAG = "InstallPermissionManager"
    }
    
    /**
     * Check if the app can install packages, on the IO dispatcher
     */
    suspend fun checkInstallPermission(): InstallPermissionStatus {
        // The PackageManager query runs on ioDispatcher so callers on the main thread don't block
        // on it.
        return withContext(ioDispatcher) {
            val canInstall = context.packageManager.canRequestPackageInstalls()
            
            // Only PermissionGranted or PermissionDenied come back from here;
            // PermissionNotRequired is never produced by this method.
            when {
                canInstall -> {
                    logger.d(TAG, "Install permission granted")
                    InstallPermissionStatus.PermissionGranted
                }
                else -> {
                    logger.d(TAG, "Install permission denied (Android 8.0+)")
                    InstallPermissionStatus.PermissionDenied
                }
            }
        }
    }
    
    /**
     * Check if the app can request package installs
     * This is a synchronous version for quick checks
     */
    fun hasInstallPermission(): Boolean {
        // Same query as checkInstallPermission, but on the calling thread and without logging.
        return context.packageManager.canRequestPackageInstalls()
    }
}

package com.ixtetra.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.ixtetra.core.analytics.Event
import com.ixtetra.core.data.updates.InstallPermissionDeniedException
import com.ixtetra.core.util.Logger
import com.ixtetra.domain.updates.UpdateInfo
import kotlinx.coroutines.launch

object UpdateDialogHelpers {
    
    /**
     * Launches the system settings for unknown app sources permission.
     *
     * @param context Context used to start the settings activity
     * @param logger Logger for error handling
     */
    fun launchPermissionSettings(context: Context, logger: Logger) {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
            // The "package:" URI opens the settings page for this app only, not the full list of
            // apps.
            data = Uri.parse("package:${context.packageName}")
            // This context may not be an Activity, and starting an activity from a non-Activity
            // context requires a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
        } catch (e: Throwable) {
            logger.e("MainActivity", "Failed to launch permission settings", e)
        }
    }
    
    /**
     * Handles permission dialog dismissal by falling back to browser download.
     *
     * @param updateInfo The current update info
     * @param dependencies Contains context and logger
     */
    fun handlePermissionDialogDismiss(
        updateInfo: UpdateInfo,
        dependencies: UpdateDialogDependencies
    ) {
        when (updateInfo) {
            is UpdateInfo.OptionalUpdate -> {
                fallbackToBrowser(dependencies.context, updateInfo.downloadUrl, dependencies.logger)
            }
            is UpdateInfo.RequiredUpdate -> {
                fallbackToBrowser(dependencies.context, updateInfo.downloadUrl, dependencies.logger)
            }
            is UpdateInfo.NoUpdate -> {}
        }
    }
    
    /**
     * Handles download button click by initiating APK download and installation.
     *
     * @param downloadUrl The APK download URL
     * @param updateInfo The current update info
     * @param dependencies Contains context, apkInstaller, coroutineScope, analyticsManager, logger
     * @param onShowPermissionDialog Callback to show the permission rationale dialog
     */
    fun handleDownloadClick(
        downloadUrl: String,
        updateInfo: UpdateInfo,
        dependencies: UpdateDialogDependencies,
        onShowPermissionDialog: () -> Unit
    ) {
        val params = DownloadOperationParams(downloadUrl, updateInfo, onShowPermissionDialog)
        when (updateInfo) {
            is UpdateInfo.OptionalUpdate -> {
                dependencies.analyticsManager.logEvent(Event.UpdateDownloadTapped(updateInfo.versionName))
                // The download runs in the supplied scope, so the click returns at once.
                // Cancelling that scope stops the download.
                dependencies.coroutineScope.launch {
                    processDownloadAndInstall(params, dependencies)
                }
            }
            is UpdateInfo.RequiredUpdate -> {
                dependencies.analyticsManager.logEvent(Event.UpdateDownloadTapped(updateInfo.versionName))
                dependencies.coroutineScope.launch {
                    processDownloadAndInstall(params, dependencies)
                }
            }
            is UpdateInfo.NoUpdate -> {}
        }
    }
    
    /**
     * Processes download and installation with error handling.
     */
    suspend fun processDownloadAndInstall(
        params: DownloadOperationParams,
        dependencies: UpdateDialogDependencies
    ) {
        when (val info = params.updateInfo) {
            is UpdateInfo.OptionalUpdate -> {
                dependencies.apkInstaller.downloadAndInstall(params.downloadUrl, info.sha256)
                    .onSuccess {
                        dependencies.logger.d("MainActivity", "In-app APK installation started successfully")
                        // Success here means installation was started. Whether it finishes is up
                        // to the system installer.
                        dependencies.analyticsManager.logEvent(Event.UpdateInstallStarted(info.versionName))
                    }
                    .onFailure { error ->
                        handleInstallFailure(error, params, dependencies)
                    }
            }
            is UpdateInfo.RequiredUpdate -> {
                dependencies.apkInstaller.downloadAndInstall(params.downloadUrl, info.sha256)
                    .onSuccess {
                        dependencies.logger.d("MainActivity", "In-app APK installation started successfully")
                        dependencies.analyticsManager.logEvent(Event.UpdateInstallStarted(info.versionName))
                    }
                    .onFailure { error ->
                        handleInstallFailure(error, params, dependencies)
                    }
            }
            is UpdateInfo.NoUpdate -> {
                // Only a warning is logged. Nothing is downloaded and no fallback is opened.
                dependencies.logger.w("MainActivity", "processDownloadAndInstall called with NoUpdate")
            }
        }
    }
    
    /**
     * Handles install failure by logging and falling back appropriately.
     */
    fun handleInstallFailure(
        error: Throwable,
        params: DownloadOperationParams,
        dependencies: UpdateDialogDependencies
    ) {
        dependencies.logger.e("MainActivity", "In-app APK installation failed, falling back to browser", error)
        // Exceptions without a message are labelled by their simple class name, so the event
        // always carries a non-null reason.
        dependencies.analyticsManager.logEvent(Event.UpdateInstallFailed(error.message ?: error.javaClass.simpleName))
        
        // A denied install permission leads to the rationale dialog rather than the browser. From
        // there the user can go to settings or dismiss, which then falls back to the browser.
        if (error is InstallPermissionDeniedException) {
            // Show permission rationale dialog
            params.onShowPermissionDialog()
        } else {
            // Fall back to browser for any other error
            fallbackToBrowser(dependencies.context, params.downloadUrl, dependencies.logger)
        }
    }
    
    /**
     * Handles dialog dismiss requests by logging and dismissing the update.
     * Required updates cannot be dismissed.
     *
     * @param updateInfo The current update info
     * @param dependencies Contains coroutineScope, analyticsManager, versionChecker, logger
     * @param onUpdateInfo Callback to update the UpdateInfo state
     */
    fun handleDismissRequest(
        updateInfo: UpdateInfo,
        dependencies: UpdateDialogDependencies,
        onUpdateInfo: (UpdateInfo) -> Unit
    ) {
        if (updateInfo is UpdateInfo.OptionalUpdate) {
            dependencies.analyticsManager.logEvent(Event.UpdateDialogDismissed(updateInfo.versionName))
            // The dialog state is cleared before the dismissal is saved, so it closes at once. If
            // saving fails, the error is only logged and the dialog stays hidden for now. Required
            // updates skip this whole block and leave the state unchanged.
            val convert = UpdateInfo.NoUpdate
            onUpdateInfo(convert)
            dependencies.coroutineScope.launch {
                try {
                    dependencies.versionChecker.dismissUpdate(updateInfo.versionCode)
                } catch (e: Throwable) {
                    dependencies.logger.e("MainActivity", "Failed to dismiss update", e)
                }
            }
        }
    }
    
    /**
     * Opens the APK download URL in the browser.
     */
    fun fallbackToBrowser(context: Context, downloadUrl: String, logger: Logger) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
        try {
            context.startActivity(intent)
        } catch (e: Throwable) {
            // A missing browser or a malformed URL is only logged, so the update is left undone
            // without any message to the user.
            logger.e("MainActivity", "Failed to launch update download URL", e)
        }
    }
}

package com.ixtetra.core.data.updates

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.ixtetra.core.util.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles APK installation launching.
 * 
 * Responsibilities:
 * - Create FileProvider URI for APK file
 * - Launch system package installer with proper flags
 * - Handle Intent creation with FLAG_ACTIVITY_NEW_TASK flag
 */
@Singleton
class ApkInstallationHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) {
    
    companion object {
        private const val TAG = "ApkInstallationHandler"
    }
    
    /**
     * Launches the system package installer for the given APK file.
     * 
     * Creates a FileProvider URI for the APK, creates an Intent with ACTION_VIEW
     * and FLAG_ACTIVITY_NEW_TASK (required when launching from non-Activity context),
     * and starts the activity.
     * 
     * @param apkFile The APK file to install
     * @throws IllegalStateException if FileProvider URI creation fails
     */
    fun launchApkInstaller(apkFile: File) {
        // The URI is built first, so a URI failure means no installer is started.
        val apkUri = createFileProviderUri(apkFile)
        launchInstaller(apkUri)
    }
    
    /**
     * Creates a FileProvider URI for the APK file.
     * 
     * The authority is: "${context.packageName}.fileprovider"
     * 
     * @param apkFile The APK file to create a URI for
     * @return FileProvider URI for the APK
     * @throws IllegalStateException if URI creation fails
     */
    private fun createFileProviderUri(apkFile: File): Uri {
        // This must equal the authority declared for the FileProvider in the manifest. For package
        // a.b it is "a.b.fileprovider".
        val authority = "${context.packageName}.fileprovider"
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths. That exception propagates as is.
        val uri = FileProvider.getUriForFile(context, authority, apkFile)
        
        if (uri == null) {
            logger.e(TAG, "Failed to create FileProvider URI. Authority: $authority, File: ${apkFile.absolutePath}")
            throw IllegalStateException("Failed to create FileProvider URI for APK")
        }
        
        return uri
    }
    
    /**
     * Creates and launches the system package installer Intent.
     * 
     * Creates an Intent with:
     * - ACTION_VIEW: Standard action for opening files/packages
     * - Data: FileProvider URI to the APK file
     * - MIME type: "application/vnd.android.package-archive" (standard APK MIME type)
     * - Flags:
     *   - FLAG_GRANT_READ_URI_PERMISSION: Allows installer to read the APK file
     *   - FLAG_ACTIVITY_NEW_TASK: Required when launching from non-Activity context
     * 
     * @param apkUri The FileProvider URI for the APK file
     */
    private fun launchInstaller(apkUri: Uri) {
        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkUri, "application/vnd.android.package-archive")
            // Assigning flags replaces any flags already set rather than adding to them.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        
        val chooser = Intent.createChooser(installIntent, null)
        // createChooser carries the read-URI grant over to the chooser, but not NEW_TASK. NEW_TASK
        // is needed because this is the application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        
        // ActivityNotFoundException propagates if nothing can handle the intent.
        context.startActivity(chooser)
    }
}

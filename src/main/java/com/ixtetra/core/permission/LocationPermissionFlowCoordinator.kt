package com.ixtetra.core.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.ixtetra.core.di.SdkIntProvider
import com.ixtetra.core.util.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Maps the SDK level and the foreground grant results to the next step for background location.
 */
class LocationPermissionFlowCoordinator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
    private val sdkIntProvider: SdkIntProvider
) {
    
    companion object {
        private const val TAG = "LocationPermissionFlowCoordinator"
        /**
         * Fixed English text, also returned by getBackgroundPermissionOptionLabel.
         */
        const val BACKGROUND_PERMISSION_OPTION_LABEL = "Allow all the time"
    }
    
    /**
     * Check if we should request background permission via dialog (Android 10)
     */
    fun shouldRequestBackgroundViaDialog(): Boolean {
        // Exactly Q (API 29). R and later go to settings instead, and below Q neither check is
        // true.
        return sdkIntProvider.getSdkInt() == Build.VERSION_CODES.Q
    }
    
    /**
     * Check if we should open settings for background permission (Android 11+)
     */
    fun shouldOpenSettingsForBackground(): Boolean {
        return sdkIntProvider.getSdkInt() >= Build.VERSION_CODES.R
    }
    
    /**
     * Get the background permission option label
     */
    fun getBackgroundPermissionOptionLabel(): String {
        return BACKGROUND_PERMISSION_OPTION_LABEL
    }
    
    /**
     * Determine the next step in the permission flow based on permission results
     */
    fun determineNextStep(grants: Map<String, Boolean>): LocationPermissionFlow {
        // Missing keys count as not granted, so an empty map ends the flow as Complete.
        val hasCoarseLocation = grants[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        val hasFineLocation = grants[Manifest.permission.ACCESS_FINE_LOCATION] == true
        
        // If we don't have any foreground permissions, no next step
        if (!hasFineLocation && !hasCoarseLocation) {
            return LocationPermissionFlow.Complete
        }
        
        // Android 10: Request background permission via dialog
        if (shouldRequestBackgroundViaDialog()) {
            return LocationPermissionFlow.RequestBackgroundDialog
        }
        
        // Android 11+: Open settings
        if (shouldOpenSettingsForBackground()) {
            return LocationPermissionFlow.OpenSettings
        }
        
        // No background permission needed (Android 9 and below)
        return LocationPermissionFlow.Complete
    }
    
    /**
     * Create intent to open app settings for background location
     */
    fun createBackgroundSettingsIntent(): Intent {
        logger.d(TAG, "Creating intent for background location settings")
        return Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package:" URI opens this app's own details screen. FLAG_ACTIVITY_NEW_TASK is
            // needed because the context is the application context, not an Activity.
            data = Uri.parse("package:${context.packageName}")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }
}

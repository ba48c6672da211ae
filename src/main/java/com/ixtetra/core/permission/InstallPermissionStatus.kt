package com.ixtetra.core.permission

/**
 * Status for install permission
 */
sealed class InstallPermissionStatus {
    
    /**
     * Permission granted - can install packages
     */
    object PermissionGranted : InstallPermissionStatus()
    
    /**
     * Permission denied - cannot install packages
     */
    object PermissionDenied : InstallPermissionStatus()
    
    /**
     * Permission not required
     */
    object PermissionNotRequired : InstallPermissionStatus()
}

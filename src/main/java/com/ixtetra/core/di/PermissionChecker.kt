package com.ixtetra.core.di

/**
 * Interface for checking Android permissions at runtime.
 */
interface PermissionChecker {
    /**
     * Checks if a permission is granted.
     *
     * @param permission The permission to check.
     * @return PackageManager.PERMISSION_GRANTED if granted, otherwise PERMISSION_DENIED.
     */
    fun checkPermission(permission: String): Int
}

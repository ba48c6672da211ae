package com.ixtetra.core.data.updates

import com.ixtetra.core.permission.InstallPermissionManager
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Core dependencies needed for APK installation operations.
 * 
 * This data class groups essential dependencies together.
 */
data class ApkInstallerDependencies @Inject constructor(
    /**
     * Manager for checking install permissions.
     */
    val permissionManager: InstallPermissionManager,
    
    /**
     * Logger for logging.
     */
    val logger: Logger,
    
    /**
     * Dispatcher for IO operations.
     */
    val ioDispatcher: CoroutineDispatcher
)

package com.ixtetra.app

import android.content.Context
import com.ixtetra.core.analytics.AnalyticsManager
import com.ixtetra.core.util.Logger
import com.ixtetra.domain.updates.ApkInstaller
import com.ixtetra.domain.updates.VersionChecker
import kotlinx.coroutines.CoroutineScope

/**
 * Dependency bundle for the update dialog.
 */
data class UpdateDialogDependencies(
    val analyticsManager: AnalyticsManager,
    val apkInstaller: ApkInstaller,
    val versionChecker: VersionChecker,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val logger: Logger,
)

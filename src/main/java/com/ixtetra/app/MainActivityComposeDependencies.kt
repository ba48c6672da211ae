/*
 * Groups into one value what the Compose layer needs from the activity: logging, analytics,
 * location permission, navigation state, update checking and installing, and the auth factory,
 * plus the callback bundle.
 */
package com.ixtetra.app

import com.ixtetra.app.navigation.NavigationStateMachine
import com.ixtetra.core.analytics.AnalyticsManager
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.types.FirebaseAuthFactory
import com.ixtetra.core.util.Logger
import com.ixtetra.domain.updates.ApkInstaller
import com.ixtetra.domain.updates.VersionChecker

internal data class MainActivityComposeDependencies(
    val logger: Logger,
    val analyticsManager: AnalyticsManager,
    val locationPermissionManager: LocationPermissionManager,
    val navigationStateMachine: NavigationStateMachine,
    val versionChecker: VersionChecker,
    val apkInstaller: ApkInstaller,
    val firebaseAuthFactory: FirebaseAuthFactory,
    val callbacks: MainActivityComposeCallbacks,
)

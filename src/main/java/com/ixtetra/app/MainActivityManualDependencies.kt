package com.ixtetra.app

import com.ixtetra.app.navigation.DeepLinkHandler
import com.ixtetra.app.navigation.NavigationStateMachine
import com.ixtetra.core.analytics.AnalyticsManager
import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.navigation.AuthStateProvider
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.types.FirebaseAuthFactory
import com.ixtetra.core.util.Logger
import com.ixtetra.domain.updates.ApkInstaller
import com.ixtetra.domain.updates.VersionChecker
import com.ixtetra.feature.auth.GoogleSignInState
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * Collection of dependencies for manual injection in tests.
 */
data class MainActivityManualDependencies(
    val googleSignInState: GoogleSignInState,
    val logger: Logger,
    val analyticsManager: AnalyticsManager,
    val locationPermissionManager: LocationPermissionManager,
    val navigationStateMachine: NavigationStateMachine,
    val authClient: AuthClient,
    val authStateProvider: AuthStateProvider,
    val deepLinkHandler: DeepLinkHandler,
    val signInClient: GoogleSignInClient,
    val versionChecker: VersionChecker,
    val apkInstaller: ApkInstaller,
    val firebaseAuthFactory: FirebaseAuthFactory,
)

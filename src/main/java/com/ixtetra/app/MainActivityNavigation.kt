/*
 * Hosts the main activity's navigation: it creates a NavController, renders the app's navigation
 * graph and shows an update dialog, all driven by one updateInfo state held in MainNavigationHost.
 * The observers, the graph and the dialog each receive a setter for that state, so any of them can
 * replace the value the others read. Side effects run in LaunchedEffects. Pending deep links are
 * handled for each navController and intent pair. Once the first start-screen route appears, the
 * activity reports fully drawn, then analytics is initialized off the main thread and an AppOpen
 * event is logged.
 */
package com.ixtetra.app

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.ixtetra.app.core.navigation.HomeDestination
import com.ixtetra.app.core.navigation.LoginDestination
import com.ixtetra.app.core.navigation.MainDestination
import com.ixtetra.app.core.navigation.OnboardingDestination
import com.ixtetra.app.core.navigation.ixtetraNavigation
import com.ixtetra.core.analytics.AnalyticsManager
import com.ixtetra.core.analytics.Event
import com.ixtetra.core.util.Logger
import com.ixtetra.domain.updates.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@Composable
internal fun MainNavigationHost(
    startIntent: Intent,
    destination: String,
    dependencies: MainActivityComposeDependencies,
) {
    val navController = rememberNavController()
    val context = LocalContext.current
    // remember keeps this value across recompositions; it stays at NoUpdate until one of the
    // onUpdateInfo callbacks passed below sets it, and every such change recomposes this host.
    var updateInfo by remember { mutableStateOf<UpdateInfo>(UpdateInfo.NoUpdate) }
    val coroutineScope = rememberCoroutineScope()

    // This call sits directly in the composable body, so it logs again on every recomposition, not
    // only once when the controller is created.
    dependencies.logger.d("MainActivity", "NavController created, setting up content with destination: $destination")

    // The current updateInfo is passed down so the dialog analytics can react each time the state
    // changes.
    SetupNavigationObservers(
        navController = navController,
        startIntent = startIntent,
        updateInfo = updateInfo,
        dependencies = dependencies,
        onUpdateInfo = { info -> updateInfo = info },
    )

    renderNavigationGraph(
        navController = navController,
        destination = destination,
        startIntent = startIntent,
        dependencies = dependencies,
        onUpdateInfo = { info -> updateInfo = info },
    )

    RenderUpdateDialog(
        updateInfo = updateInfo,
        coroutineScope = coroutineScope,
        context = context,
        dependencies = dependencies,
        onUpdateInfo = { info -> updateInfo = info },
    )
}

@Composable
private fun SetupNavigationObservers(
    navController: NavHostController,
    startIntent: Intent,
    updateInfo: UpdateInfo,
    dependencies: MainActivityComposeDependencies,
    onUpdateInfo: (UpdateInfo) -> Unit,
) {
    ObserveUpdateAvailability(
        versionChecker = dependencies.versionChecker,
        logger = dependencies.logger,
        onUpdateInfo = { info -> onUpdateInfo(info) },
    )
    TrackUpdateDialogAnalytics(updateInfo, dependencies.analyticsManager)
    HandlePendingDeepLinks(navController, startIntent, dependencies.callbacks)
    trackInitialDestination(
        navController = navController,
        logger = dependencies.logger,
        analyticsManager = dependencies.analyticsManager,
        onReportFullyDrawn = dependencies.callbacks.onReportFullyDrawn,
    )
}

@Composable
private fun RenderUpdateDialog(
    updateInfo: UpdateInfo,
    coroutineScope: CoroutineScope,
    context: Context,
    dependencies: MainActivityComposeDependencies,
    onUpdateInfo: (UpdateInfo) -> Unit,
) {
    // A fresh UpdateDialogDependencies is built on every recomposition; it bundles the shared
    // services with this host's coroutine scope and context for the dialog's work.
    UpdateDialogHost(
        updateInfo = updateInfo,
        dependencies = UpdateDialogDependencies(
            analyticsManager = dependencies.analyticsManager,
            apkInstaller = dependencies.apkInstaller,
            versionChecker = dependencies.versionChecker,
            coroutineScope = coroutineScope,
            context = context,
            logger = dependencies.logger,
        ),
        onUpdateInfo = onUpdateInfo,
    )
}

@Composable
private fun renderNavigationGraph(
    navController: NavHostController,
    destination: String,
    startIntent: Intent,
    dependencies: MainActivityComposeDependencies,
    onUpdateInfo: (UpdateInfo) -> Unit,
) {
    ixtetraNavigation(
        navController = navController,
        navigationStateMachine = dependencies.navigationStateMachine,
        locationPermissionManager = dependencies.locationPermissionManager,
        startDestination = destination,
        onOnboardingFinished = {
            dependencies.callbacks.onCompleteOnboarding(navController, startIntent)
        },
        onGoogleSignInClick = {
            dependencies.logger.d("MainActivity", "Google Sign-In clicked - launching sign-in flow")
            dependencies.callbacks.onLaunchGoogleSignIn()
        },
        onUpdateAvailable = onUpdateInfo,
    )

    // Like the log line in MainNavigationHost, this runs on each recomposition of the graph.
    dependencies.logger.d("MainActivity", "MainScreen setup completed")
}

@Composable
private fun HandlePendingDeepLinks(
    navController: NavHostController,
    startIntent: Intent,
    callbacks: MainActivityComposeCallbacks,
) {
    // Keyed on both navController and startIntent, the effect runs once for a given pair and is
    // restarted only if either object changes.
    LaunchedEffect(navController, startIntent) {
        callbacks.onHandlePendingDeepLink(navController, startIntent)
    }
}

@Composable
private fun trackInitialDestination(
    navController: NavHostController,
    logger: Logger,
    analyticsManager: AnalyticsManager,
    onReportFullyDrawn: () -> Unit,
) {
    // Keyed only on navController, this runs once per controller. It suspends in first until a
    // matching route is emitted; if none ever matches, fully drawn is never reported and the
    // coroutine is cancelled when it leaves composition.
    LaunchedEffect(navController) {
        // Wait for the first back stack entry whose route is a start screen.
        val initialRoute = navController.currentBackStackEntryFlow
            .map { it.destination.route }
            .first { it.isInitialDestination() }
        logger.d("MainActivity", "Initial destination reached ($initialRoute), reporting fully drawn")
        onReportFullyDrawn()

        logger.d("MainActivity", "Deferring analytics initialization until after first destination")
        // Initialization runs on the Default dispatcher so it does not block the main thread right
        // after first draw. withContext suspends until it finishes, so AppOpen is only logged
        // after initialization has completed.
        withContext(Dispatchers.Default) {
            analyticsManager.initializeAnalytics()
        }
        analyticsManager.logEvent(Event.AppOpen)
    }
}

/**
 * Membership uses string equality, so only exact route strings match. A null route matches only if
 * one of these routes were itself null.
 */
private fun String?.isInitialDestination(): Boolean {
    return this in setOf(
        MainDestination.route,
        // "main" is the graph; its entries carry their own routes, Home first.
        HomeDestination.route,
        LoginDestination.route,
        OnboardingDestination.route,
    )
}

/*
 * The app's single activity, built on Hilt, with its Compose host. onCreate first confirms that
 * every injected field is set. It then holds the splash screen, starts the auth refresh, passes
 * the launch intent to handleDeepLink, prepares the Google sign-in coordinator and installs the
 * Compose content. renderMainContent runs an auth check that picks the first destination and then
 * releases the splash. The NavController is shared through a CompletableDeferred, so deep links
 * that arrive before the NavHost exists wait for it.
 */
package com.ixtetra.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.ixtetra.app.core.startup.AnalyticsInitializer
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.KProperty0
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.ixtetra.app.ui.theme.ixtetraAppTheme
import kotlin.UninitializedPropertyAccessException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Hilt's generated base class fills these lateinit fields during super.onCreate. Reading one
     * that was never set throws UninitializedPropertyAccessException, which
     * verifyDependenciesInitialized turns into a labelled error.
     */
    @Inject lateinit var googleSignInState: GoogleSignInState
    @Inject lateinit var logger: Logger
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var locationPermissionManager: LocationPermissionManager
    @Inject lateinit var navigationStateMachine: NavigationStateMachine
    @Inject lateinit var authClient: AuthClient
    @Inject lateinit var authStateProvider: AuthStateProvider
    @Inject lateinit var deepLinkHandler: DeepLinkHandler
    @Inject lateinit var signInClient: GoogleSignInClient
    @Inject lateinit var versionChecker: VersionChecker
    @Inject lateinit var apkInstaller: ApkInstaller
    @Inject lateinit var firebaseAuthFactory: FirebaseAuthFactory

    /**
     * Set in onCreate before setContent, because the onLaunchGoogleSignIn callback reads it and
     * would otherwise fail on first use.
     */
    private lateinit var googleSignInCoordinator: MainActivityGoogleSignIn

    /**
     * Holds the splash screen until Compose reports its first content; only onSplashDismissed
     * clears it.
     */
    private var keepSplashVisible = true

    /** The NavHost's controller, handed over once Compose has built it; links wait for it. */
    internal val navController = CompletableDeferred<NavController>()

    /**
     * Assigns all twelve injected fields from one bundle. The error text in ensureInjected names
     * this as the route in tests, so it has to run before onCreate's check.
     */
    internal fun injectDependenciesManually(dependencies: MainActivityManualDependencies) {
        googleSignInState = dependencies.googleSignInState
        logger = dependencies.logger
        analyticsManager = dependencies.analyticsManager
        locationPermissionManager = dependencies.locationPermissionManager
        navigationStateMachine = dependencies.navigationStateMachine
        authClient = dependencies.authClient
        authStateProvider = dependencies.authStateProvider
        deepLinkHandler = dependencies.deepLinkHandler
        signInClient = dependencies.signInClient
        versionChecker = dependencies.versionChecker
        apkInstaller = dependencies.apkInstaller
        firebaseAuthFactory = dependencies.firebaseAuthFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs right after super.onCreate, so a missing binding fails here with its field label
        // instead of at some later first use.
        verifyDependenciesInitialized()

        logger.d(TAG, "[onCreate] MainActivity started")
        val splashScreen = installSplashScreen()
        // The splash library polls this condition while frames are drawn. The splash stays up
        // until onSplashDismissed in renderMainContent sets keepSplashVisible to false.
        splashScreen.setKeepOnScreenCondition { keepSplashVisible }

        logger.d(TAG, "onCreate started")

        // The app-wide auth state starts at Checking; the session check starts here, at the app start.
        authStateProvider.refreshAuthState()

        // The launch intent is handled here before Compose exists, and it is also passed on as
        // startIntent to the NavHost.
        handleDeepLink(intent)
        googleSignInCoordinator =
            MainActivityGoogleSignIn(
                activity = this,
                logger = logger,
                googleSignInState = googleSignInState,
            )
        googleSignInCoordinator.initialize()

        // Comes last, so the sign-in coordinator and the dependencies the callbacks capture are
        // already set when the first composition runs.
        setupComposeContent(intent)
        logger.d(TAG, "onCreate completed")
    }

    private fun setupComposeContent(startIntent: Intent) {
        setContent {
            // These objects are not remembered, so they are rebuilt each time this root lambda
            // recomposes. The lambdas read the activity's fields on every call.
            val callbacks = createComposeCallbacks()
            val dependencies =
                MainActivityComposeDependencies(
                    logger = logger,
                    analyticsManager = analyticsManager,
                    locationPermissionManager = locationPermissionManager,
                    navigationStateMachine = navigationStateMachine,
                    versionChecker = versionChecker,
                    apkInstaller = apkInstaller,
                    firebaseAuthFactory = firebaseAuthFactory,
                    callbacks = callbacks,
                )
            renderMainContent(
                startIntent = startIntent,
                dependencies = dependencies,
                onSplashDismissed = { keepSplashVisible = false },
            )
        }
    }

    /**
     * Each callback closes over the activity. onHandlePendingDeepLink completes the navController
     * deferred, which releases any onNewIntent coroutine waiting on it. A second complete call
     * returns false and leaves the first controller in place.
     */
    private fun createComposeCallbacks(): MainActivityComposeCallbacks =
        MainActivityComposeCallbacks(
            onLaunchGoogleSignIn = { googleSignInCoordinator.launchSignIn() },
            onHandlePendingDeepLink = { navHostController, currentIntent ->
                navController.complete(navHostController)
                handlePendingDeepLink(
                    navController = navHostController,
                    intent = currentIntent,
                )
            },
            onCompleteOnboarding = { navHostController, currentIntent ->
                // The activity's scope: leaving onboarding cancels the onboarding screen's scope,
                // and the pending link must still be read and cleared after that.
                lifecycleScope.launch {
                    finalizeOnboarding(
                        navController = navHostController,
                        intent = currentIntent,
                    )
                }
            },
            onReportFullyDrawn = {
                reportFullyDrawn()
                // The first screen is drawn: analytics is set up now unless App Startup did it.
                AnalyticsInitializer.initializeAfterFirstFrame(this)
            },
        )

    /**
     * The intent goes both to handleDeepLink and, through await, to the NavController. If it
     * arrives before the NavHost is built, the launched coroutine suspends until
     * onHandlePendingDeepLink completes the deferred.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
        // The NavHost reads only the launch intent by itself; a later one is handed to it here.
        lifecycleScope.launch { navController.await().handleDeepLink(intent) }
    }

    override fun onResume() {
        super.onResume()
        logger.d(TAG, "onResume: checking permission status")
        logger.d(TAG, "onResume: Permission status will be updated automatically")
    }

    /**
     * Each property is paired with the label used in the error. forEach stops at the first missing
     * field, so later ones are not checked in that run.
     */
    private fun verifyDependenciesInitialized() {
        val properties: List<Pair<KProperty0<*>, String>> =
            listOf(
                this::googleSignInState to "MainActivity.googleSignInState",
                this::logger to "MainActivity.logger",
                this::analyticsManager to "MainActivity.analyticsManager",
                this::locationPermissionManager to "MainActivity.locationPermissionManager",
                this::navigationStateMachine to "MainActivity.navigationStateMachine",
                this::authClient to "MainActivity.authClient",
                this::authStateProvider to "MainActivity.authStateProvider",
                this::deepLinkHandler to "MainActivity.deepLinkHandler",
                this::signInClient to "MainActivity.signInClient",
                this::versionChecker to "MainActivity.versionChecker",
                this::apkInstaller to "MainActivity.apkInstaller",
                this::firebaseAuthFactory to "MainActivity.firebaseAuthFactory",
            )
        properties.forEach { (property, name) -> property.ensureInjected(name) }
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}

/**
 * Verifies that a lateinit dependency has been initialized.
 * Throws IllegalStateException if the dependency is not initialized.
 */
internal fun KProperty0<*>.ensureInjected(
    label: String,
) {
    // get() is called only for its side effect of throwing on an unset lateinit. The value is
    // discarded, and the original exception is kept as the cause.
    try {
        this.get()
    } catch (e: UninitializedPropertyAccessException) {
        throw IllegalStateException(
            "$label not injected. Ensure Hilt is configured correctly or call injectDependenciesManually() in tests.",
            e,
        )
    }
}

/**
 * Sets up the Compose content with the main navigation host.
 * The content is shown once the auth check completes.
 */
@Composable
internal fun renderMainContent(
    startIntent: Intent,
    dependencies: MainActivityComposeDependencies,
    onSplashDismissed: () -> Unit,
) {
    // This sits directly in the composable body, so it logs on every composition, not only once.
    dependencies.logger.d("MainActivity", "Setting up Compose content")

    // Determine initial destination based on auth state
    val initialDestination =
        androidx.compose.runtime.remember {
            // null means the auth check has not finished. remember keeps the value across
            // recompositions, so the check result is not lost.
            androidx.compose.runtime.mutableStateOf<String?>(null)
        }

    // The Unit key makes this run once per entry into composition. onSplashDismissed is reached
    // only after checkAuthAndGetDestination returns, so the splash covers the empty window until a
    // destination exists.
    LaunchedEffect(Unit) {
        initialDestination.value =
            checkAuthAndGetDestination(
                dependencies.logger,
                dependencies.navigationStateMachine,
                dependencies.firebaseAuthFactory,
            )
        onSplashDismissed()
        dependencies.logger.d("MainActivity", "Auth check complete, dismissing splash screen")
    }

    // Wait for auth check to complete before showing content
    initialDestination.value?.let { destination ->
        ixtetraAppTheme {
            androidx.compose.material3.Surface(
                modifier = Modifier.fillMaxSize(),
                color = androidx.compose.material3.MaterialTheme.colorScheme.background,
            ) {
                MainNavigationHost(startIntent, destination, dependencies)
            }
        }
    }
}

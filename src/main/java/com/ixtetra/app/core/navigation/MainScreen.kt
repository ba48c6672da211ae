/*
 * Builds the main tabbed screen. MainScreen keeps the selected bottom-bar tab in saveable state,
 * keeps it in step with the incoming destination, and passes everything through a config object to
 * a Scaffold with a bottom bar and a snackbar host. The content area picks one render function per
 * destination, and most of them get their view model from Hilt. Bumps and Friends also listen to
 * InAppBus pushes for as long as they are composed. Settings gets a bundle of callbacks, including
 * a logout that waits for the auth state to change before it clears the back stack, and link
 * handlers that check the URI scheme before they start a browser intent.
 */
package com.ixtetra.app.core.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.app.core.push.InAppBus
import com.ixtetra.app.core.push.NotificationEvent
import com.ixtetra.domain.updates.UpdateInfo
import com.ixtetra.feature.auth.AuthViewModel
import com.ixtetra.feature.friends.FriendsScreen
import com.ixtetra.feature.home.HomeViewModel
import com.ixtetra.feature.requests.RequestsScreen
import com.ixtetra.feature.requests.RequestsViewModel
import com.ixtetra.feature.settings.SettingsViewModel
import com.ixtetra.feature.settings.domain.SettingsUserProfile
import androidx.navigation.NavHostController
import com.ixtetra.core.navigation.AuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Composable function for the main application screen with bottom navigation.
 */
@Composable
@Suppress("LongMethod") // Main composable orchestrates multiple UI sections
fun MainScreen(
    navController: NavHostController,
    destination: MainGraphDestination,
    authViewModel: AuthViewModel = hiltViewModel(),
    onUpdateAvailable: (UpdateInfo) -> Unit = {}
) {
    val navigationActions = rememberNavigationActions(navController)
    // Remembered once per composition and shared by the Scaffold's SnackbarHost and the Friends
    // tab, so snackbars started from a push listener appear in this host.
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }

    // The main graph turns off the nav controller's own back-press handling.
    LaunchedEffect(navController) {
        navController.enableOnBackPressed(false)
    }

    // The delegated var reads and writes the saveable state from rememberCurrentTabRoute, so the
    // bottom bar follows both taps and external destination changes.
    var currentTabRoute by rememberCurrentTabRoute(destination)

    // Only a route that matches a MainTabDestinations entry has any effect; an unknown route is
    // ignored. The local state is set before navigating so the bar highlights the tapped tab
    // without waiting for the destination to change.
    val onTabSelected: (String) -> Unit = { route: String ->
        MainTabDestinations
            .firstOrNull { it.tabRoute == route }
            ?.let { tab ->
                currentTabRoute = tab.tabRoute
                navigationActions.navigateToMainTab(tab)
            }
    }

    // The config is built and handed straight to mainScreenLayout through also; it holds no state
    // of its own beyond these references.
    MainScreenLayoutConfig(
        currentRoute = currentTabRoute,
        onTabSelected = onTabSelected,
        snackbarHostState = snackbarHostState,
        destination = destination,
        authViewModel = authViewModel,
        navigationActions = navigationActions,
        onUpdateAvailable = onUpdateAvailable
    ).also { mainScreenLayout(it) }
}

/**
 * The initial value comes from the destination. rememberSaveable keeps the chosen tab across
 * recreation, and the LaunchedEffect keyed on destination overwrites a stale saved value when a
 * different destination arrives. For example, a RequestsDestination stores the Friends tab route,
 * so the Friends tab stays highlighted.
 */
@Composable
private fun rememberCurrentTabRoute(destination: MainGraphDestination) =
    rememberSaveable {
        mutableStateOf(destination.asBottomNavTab().tabRoute)
    }.also {
        LaunchedEffect(destination) {
            val destinationTabRoute = destination.asBottomNavTab().tabRoute
            // The value is written only when it differs, so an unchanged destination leaves a tab
            // chosen by onTabSelected alone.
            if (it.value != destinationTabRoute) {
                it.value = destinationTabRoute
            }
        }
    }

@Composable
private fun mainScreenLayout(config: MainScreenLayoutConfig) {
    // The contentDescription gives accessibility services and UI tests a fixed label for the whole
    // screen.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics { contentDescription = "Main App Screen" },
        bottomBar = {
            bottomNavigationBar(
                currentRoute = config.currentRoute,
                onNavigate = config.onTabSelected
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = config.snackbarHostState)
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box applies the Scaffold's innerPadding, so the content is laid out above the
            // bottom bar rather than under it.
            MainScreenContent(
                MainScreenContentParams(
                    destination = config.destination,
                    authViewModel = config.authViewModel,
                    navigationActions = config.navigationActions,
                    onUpdateAvailable = config.onUpdateAvailable,
                    snackbarHostState = config.snackbarHostState
                )
            )
        }
    }
}

@Composable
private fun MainScreenContent(params: MainScreenContentParams) {
    val destination = params.destination
    val navigationActions = params.navigationActions
    val onUpdateAvailable = params.onUpdateAvailable

    when (destination) {
        HomeDestination -> renderHome(navigationActions)
        BumpsDestination -> renderBumps(navigationActions)
        FriendsDestination -> renderFriends(navigationActions, params.snackbarHostState)
        // Requests gets its own screen here, while asBottomNavTab makes the bottom bar show
        // Friends as selected for it.
        RequestsDestination -> renderRequests(navigationActions = navigationActions)
        SettingsDestination -> renderSettings(
            authViewModel = params.authViewModel,
            navigationActions = navigationActions,
            onUpdateAvailable = onUpdateAvailable
        )
    }
}

@Composable
private fun renderHome(
    navigationActions: com.ixtetra.app.core.navigation.NavigationActions,
    viewModel: HomeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // A safe cast: if the composition's context is not a ComponentActivity, for example a wrapping
    // context, homeScreen receives null.
    val activity = context as? ComponentActivity
    com.ixtetra.feature.home.homeScreen(
        viewModel = viewModel,
        navigateToSettings = { navigationActions.navigateTo(SettingsDestination) },
        activity = activity
    )
}

@Composable
private fun renderBumps(
    navigationActions: com.ixtetra.app.core.navigation.NavigationActions,
    viewModel: com.ixtetra.feature.bumps.BumpsViewModel = hiltViewModel()
) {
    // navigateToMainTab takes a MainTabDestination, hence the explicit cast of HomeDestination.
    val navigateToHome = {
        navigationActions.navigateToMainTab(HomeDestination as com.ixtetra.app.core.navigation.MainTabDestination)
    }
    // The messaging service records a proximity alert before emitting it, so the reload lists it.
    listenOnInAppBus { if (it is NotificationEvent.ProximityAlert) viewModel.loadBumpsIfAuthenticated() }
    com.ixtetra.feature.bumps.bumpsScreen(
        viewModel = viewModel,
        onNavigateToHome = navigateToHome
    )
}

@Composable
private fun renderFriends(
    navigationActions: com.ixtetra.app.core.navigation.NavigationActions,
    snackbarHostState: SnackbarHostState
) {
    // A friend request or an accepted invite pushed while this tab is shown is announced here.
    val scope = rememberCoroutineScope()
    // Only FriendRequest and InviteAccepted events carry data that is used here; any other event,
    // or one whose data has no "title" entry, shows nothing.
    listenOnInAppBus { event ->
        val data = (event as? NotificationEvent.FriendRequest)?.data ?: (event as? NotificationEvent.InviteAccepted)?.data
        // showSnackbar suspends, so it runs in the composition's scope; that scope is cancelled
        // when this tab leaves composition, which also drops any snackbar still waiting.
        data?.get("title")?.let { title -> scope.launch { snackbarHostState.showSnackbar(title) } }
    }
    FriendsScreen(
        onNavigateToHome = {
            navigationActions.navigateToMainTab(HomeDestination as com.ixtetra.app.core.navigation.MainTabDestination)
        },
    )
}

/**
 * Hears the typed pushes on InAppBus while the calling screen is composed. InAppBus calls
 * [onEvent] on the thread that emits.
 */
@Composable
private fun listenOnInAppBus(onEvent: (NotificationEvent) -> Unit) {
    // Because of rememberUpdatedState, the one registered listener always calls the latest onEvent
    // without being removed and added again on every recomposition.
    val currentOnEvent by rememberUpdatedState(onEvent)
    // Keyed on Unit, the listener is added once when the caller enters composition and removed on
    // dispose. The same lambda instance is used for both calls, so removeListener can find it.
    DisposableEffect(Unit) {
        val listener: (NotificationEvent) -> Unit = { currentOnEvent(it) }
        InAppBus.addListener(listener)
        onDispose { InAppBus.removeListener(listener) }
    }
}

@Composable
private fun renderRequests(
    viewModel: RequestsViewModel = hiltViewModel(),
    navigationActions: com.ixtetra.app.core.navigation.NavigationActions
) {
    // RequestsScreen can send the user to the login destination through this callback.
    RequestsScreen(
        viewModel = viewModel,
        onNavigateToLogin = { navigationActions.navigateTo(LoginDestination) }
    )
}

@Composable
private fun renderSettings(
    authViewModel: AuthViewModel,
    navigationActions: com.ixtetra.app.core.navigation.NavigationActions,
    viewModel: SettingsViewModel = hiltViewModel(),
    onUpdateAvailable: (UpdateInfo) -> Unit
) {
    // Profile updates are collected only while the lifecycle is at least STARTED, and each change
    // recomposes and rebuilds the SettingsScreenData below.
    val userProfile by viewModel.userProfile.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The data object is rebuilt on every recomposition, so its callbacks always capture the
    // current profile, scope and context.
    val settingsScreenData = createSettingsScreenData(
        viewModel = viewModel,
        userProfile = userProfile,
        authViewModel = authViewModel,
        navigationActions = navigationActions,
        context = context,
        scope = scope,
        onUpdateAvailable = onUpdateAvailable
    )
    com.ixtetra.feature.settings.settingsScreen(data = settingsScreenData)
}

private fun createSettingsScreenData(
    viewModel: SettingsViewModel,
    userProfile: SettingsUserProfile,
    authViewModel: AuthViewModel,
    navigationActions: com.ixtetra.app.core.navigation.NavigationActions,
    context: android.content.Context,
    scope: CoroutineScope,
    onUpdateAvailable: (com.ixtetra.domain.updates.UpdateInfo) -> Unit
): com.ixtetra.feature.settings.SettingsScreenData {
    // The profile fields are copied into the screen data; memberSinceEpochMillis becomes
    // userCreatedAt.
    return com.ixtetra.feature.settings.SettingsScreenData(
        viewModel = viewModel,
        userName = userProfile.displayName,
        userEmail = userProfile.email,
        userCreatedAt = userProfile.memberSinceEpochMillis,
        onLogout = {
            Log.d("Settings", "Logout clicked")
            authViewModel.signOut()
            scope.launch {
                // The app-wide auth state leaves Valid once the sign-out is done; the login screen
                // would otherwise read the old Valid and lead straight back in.
                authViewModel.authState.first { it != AuthState.Valid }
                // Navigate to login screen and clear entire back stack
                navigationActions.navigateTo(LoginDestination) {
                    popUpTo(0) { inclusive = true }
                    // Even after the stack is cleared, this avoids stacking a second login entry
                    // if one is already on top.
                    launchSingleTop = true
                }
            }
        },
        onBackClick = {
            if (!navigationActions.navigateBack()) {
                // Fall back to home if there is nothing to go back to.
                navigationActions.navigateToMainTab(
                    HomeDestination as com.ixtetra.app.core.navigation.MainTabDestination
                )
            }
        },
        onUpdateAvailable = onUpdateAvailable,
        onPrivacyPolicyClick = {
            val url = context.getString(com.ixtetra.feature.settings.R.string.url_privacy_policy)
            openUrlInBrowser(context, url)
        },
        onTermsOfServiceClick = {
            val url = context.getString(com.ixtetra.feature.settings.R.string.url_terms_of_service)
            openUrlInBrowser(context, url)
        },
        onSupportClick = {
            val supportEmail = context.getString(com.ixtetra.feature.settings.R.string.url_support_email)
            openUrlInBrowser(context, supportEmail)
        },
        onProximitySettingsClick = { navigationActions.navigateTo(ProximitySettingsDestination) },
        onLocationClick = { navigationActions.navigateTo(LocationPermissionDestination) }
    )
}

/**
 * Because this when is an expression with no else, every subtype of MainGraphDestination must have
 * a branch here. Tab destinations map to themselves, and Requests shares the Friends tab.
 */
private fun MainGraphDestination.asBottomNavTab(): MainTabDestination =
    when (this) {
        is MainTabDestination -> this
        RequestsDestination -> FriendsDestination
    }

/**
 * Safely opens a URL in the default browser with comprehensive error handling.
 *
 * NOTE: Handles malformed URLs and invalid schemes (allows http, https, mailto only).
 * Shows user-friendly error messages when URL cannot be opened.
 * Logs all failures for debugging.
 *
 * @param context Android context for starting intent
 * @param url URL string to open
 */
@Suppress("ReturnCount") // This function requires multiple return points for validation and error handling
private fun openUrlInBrowser(context: android.content.Context, url: String) {
    // Validate URL is not blank
    if (url.isBlank()) {
        Log.w("MainScreen", "Attempted to open blank URL")
        // A blank URL stops here with only a log warning; unlike a bad scheme, it shows no toast.
        return
    }

    // Parse and validate URL
    val uri = parseUrl(url) ?: return

    // Validate URL scheme
    if (!validateUrlScheme(context, uri, url)) {
        return
    }

    // Create and start intent
    launchBrowserIntent(context, uri, url)
}

/**
 * Returns null after logging if parsing throws IllegalArgumentException; openUrlInBrowser then
 * stops without telling the user.
 */
private fun parseUrl(url: String): Uri? = try {
    Uri.parse(url)
} catch (@Suppress("TooGenericExceptionCaught") e: IllegalArgumentException) {
    Log.e("MainScreen", "Invalid URL format: $url", e)
    null
}

@Suppress("ReturnCount") // Validation requires multiple return points for different error/success cases
private fun validateUrlScheme(
    context: android.content.Context,
    uri: Uri,
    url: String
): Boolean {
    // The scheme is lowercased, so "HTTPS:" passes too. A string with no scheme gives null and
    // falls to the else branch. So the support email resource opens only if it is written as a
    // mailto: URI; a bare address shows the invalid-URL toast.
    val scheme = uri.scheme?.lowercase()
    when (scheme) {
        "http", "https", "mailto" -> {
            // Plain http is still opened; it is only logged as a warning.
            if (scheme == "http") {
                Log.w("MainScreen", "HTTP URL detected (should use HTTPS): $url")
            }
            return true
        }
        else -> {
            Log.w("MainScreen", "Unsupported URL scheme: $scheme for URL: $url")
            val errorMsg = context.getString(com.ixtetra.feature.settings.R.string.error_invalid_url)
            android.widget.Toast.makeText(context, errorMsg, android.widget.Toast.LENGTH_SHORT).show()
            return false
        }
    }
}

private fun launchBrowserIntent(
    context: android.content.Context,
    uri: Uri,
    url: String
) {
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        // Starting an activity from a context that is not an Activity requires this flag; with it,
        // the browser opens in its own task.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    // ActivityNotFoundException means no installed app handles the URI; SecurityException means
    // the resolved activity may not be started by this app. Each case has its own toast message,
    // and any other exception is not caught here.
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        handleBrowserNotFound(context, url, e)
    } catch (e: SecurityException) {
        handleSecurityException(context, url, e)
    }
}

private fun handleBrowserNotFound(
    context: android.content.Context,
    url: String,
    e: ActivityNotFoundException
) {
    // User-friendly message when no browser is installed
    val errorMsg = context.getString(com.ixtetra.feature.settings.R.string.error_no_browser_available)
    // The toast uses the context passed in, so it must be called on a thread with a Looper, as the
    // click handlers here are.
    android.widget.Toast.makeText(context, errorMsg, android.widget.Toast.LENGTH_SHORT).show()
    Log.e("MainScreen", "No browser available to open URL: $url", e)
}

private fun handleSecurityException(
    context: android.content.Context,
    url: String,
    e: SecurityException
) {
    // Same pattern as the no-browser case, but with a different message resource so the user can
    // tell the two failures apart.
    val errorMsg = context.getString(com.ixtetra.feature.settings.R.string.error_cannot_open_url)
    android.widget.Toast.makeText(context, errorMsg, android.widget.Toast.LENGTH_SHORT).show()
    Log.e("MainScreen", "Security exception opening URL: $url", e)
}

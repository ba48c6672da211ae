/*
 * Builds the home screen in Compose. It gathers view model flows, a preference flag and the
 * notification unread count into one HomeScreenState, then draws a Scaffold with an app bar, a
 * location banner and the main content, plus a notifications sheet and the permission dialogs.
 * Shared MutableState flags in that state link these parts: the app bar sets the sheet flag, a
 * location request can set the rationale flag, and each sheet or dialog clears its own flag when
 * it closes. Permission controllers exist only when an activity is passed. Without one, permission
 * actions do nothing and tapping Enable Location only logs a warning.
 */
package com.ixtetra.feature.home

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.feature.home.components.HomeAppBar
import com.ixtetra.feature.home.components.LocationBannerDependencies
import com.ixtetra.feature.home.components.NotificationsSheet
import com.ixtetra.feature.home.components.backgroundLocationEducationDialog
import com.ixtetra.feature.home.components.homeContent
import com.ixtetra.feature.home.components.homeLifecycleHandling
import com.ixtetra.feature.home.components.homeLocationBanner
import com.ixtetra.feature.home.components.homePermissionHandling
import com.ixtetra.feature.home.components.homeSideEffects
import com.ixtetra.feature.home.components.rememberLocationBannerHandlers
import com.ixtetra.feature.home.components.rememberLocationBannerState
import com.ixtetra.feature.home.state.HomeUiState
import kotlinx.coroutines.flow.map

private const val HOME_LOG_TAG = "HomeScreen"

/**
 * Entry composable. activity defaults to null, which leaves both permission controllers null, so
 * callers that need permission prompts must pass their activity. screenState is built first
 * because the handlers, scaffold, sheet and dialogs below all read the same instance.
 */
@Composable
fun homeScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navigateToSettings: () -> Unit = {},
    activity: ComponentActivity? = null,
) {
    // Centralize state collection and derivation
    val screenState = rememberHomeScreenState(viewModel, activity)

    // Setup event handlers and lifecycle
    setupHomeScreenHandlers(viewModel, screenState)

    homeInitialization(viewModel)

    // Process side effects
    homeSideEffects(viewModel)

    // Main screen content
    HomeScreenScaffold(
        params = HomeScreenScaffoldParams(
            screenState = screenState,
            viewModel = viewModel,
            navigateToSettings = navigateToSettings,
            modifier = modifier,
        ),
    )

    // Conditionally render sheets and dialogs
    homeNotificationsSheet(showNotificationsSheet = screenState.showNotificationsSheet, viewModel = viewModel)
    homeDialogs(state = screenState, viewModel = viewModel)
}

/**
 * Gives the permission and lifecycle handlers the same controller instances and state holders the
 * dialogs use. For example, the background education flag passed here is the one
 * renderBackgroundLocationEducationDialog reads, and resumeCounter starts at 0 in
 * rememberHomeScreenState.
 */
@Composable
private fun setupHomeScreenHandlers(
    viewModel: HomeViewModel,
    screenState: HomeScreenState,
) {
    // Register permission handling
    homePermissionHandling(
        notificationPermissionController = screenState.notificationPermissionController,
        locationPermissionController = screenState.locationPermissionController,
        showBackgroundPermissionEducationDialog = screenState.showBackgroundPermissionEducationDialog,
    )

    // Register lifecycle handling
    homeLifecycleHandling(
        viewModel = viewModel,
        locationPermissionController = screenState.locationPermissionController,
        resumeCounter = screenState.resumeCounter,
    )
}

/**
 * The top bar opens the notifications sheet by setting the shared flag. The content gets the
 * Scaffold padding; the caller's modifier goes on the Scaffold only.
 */
@Composable
private fun HomeScreenScaffold(params: HomeScreenScaffoldParams) {
    Scaffold(
        modifier = params.modifier,
        topBar = {
            HomeAppBar(
                onAvatarClick = params.navigateToSettings,
                onNotificationsClick = { params.screenState.showNotificationsSheet.value = true },
                unreadCount = params.screenState.unreadCount,
                userPhotoUrl = params.screenState.currentUserPhotoUrl,
                userDisplayName = params.screenState.currentUserDisplayName,
            )
        },
    ) { padding ->
        HomeScreenContent(
            params = HomeScreenContentParams(
                uiState = params.screenState.uiState,
                viewModel = params.viewModel,
                locationPermissionController = params.screenState.locationPermissionController,
                onShowLocationRationale = { params.screenState.showLocationPermissionDialog.value = true },
                modifier = Modifier.fillMaxSize().padding(padding),
            ),
        )
    }
}

/**
 * Combines every collected value and remembered holder into one HomeScreenState. The MutableState
 * holders come from their own remember calls, so they keep their values even when the
 * HomeScreenState object is rebuilt.
 */
@Composable
private fun rememberHomeScreenState(
    viewModel: HomeViewModel,
    activity: ComponentActivity?,
): HomeScreenState {
    // Collect location tracking state
    val (isLocationActuallyEnabled, isBannerDismissed) = collectLocationStates(viewModel)

    // Map main UI state
    val uiState = collectHomeUiState(viewModel, isLocationActuallyEnabled, isBannerDismissed)

    // Map user and notification state
    val (unreadCount, currentUserPhotoUrl, currentUserDisplayName) = collectUserStates(viewModel)

    // Create dialog states
    val dialogStates = createDialogStates()

    // Create permission controllers
    val permissionControllers = createPermissionControllers(activity, viewModel)

    // Initialize resume counter
    val resumeCounter = remember { mutableStateOf(0) }

    // Runs on every recomposition of this function, not only when uiState changes.
    Log.d(HOME_LOG_TAG, "Composed. Current uiState: ${uiState::class.simpleName}")

    // Keyed on the collected values and controllers, so a new unreadCount, for example, rebuilds
    // the state object. The dialog flags and resumeCounter are not keys. Each rebuild wraps the
    // same holder instances, so an open sheet stays open.
    return remember(
        uiState,
        unreadCount,
        currentUserPhotoUrl,
        currentUserDisplayName,
        permissionControllers.notification,
        permissionControllers.location,
    ) {
        HomeScreenState(
            uiState = uiState,
            unreadCount = unreadCount,
            currentUserPhotoUrl = currentUserPhotoUrl,
            currentUserDisplayName = currentUserDisplayName,
            showNotificationsSheet = dialogStates.showNotificationsSheet,
            showNotificationPermissionDialog = dialogStates.showNotificationPermissionDialog,
            showLocationPermissionDialog = dialogStates.showLocationPermissionDialog,
            showBackgroundPermissionEducationDialog = dialogStates.showBackgroundPermissionEducationDialog,
            notificationPermissionController = permissionControllers.notification,
            locationPermissionController = permissionControllers.location,
            resumeCounter = resumeCounter,
        )
    }
}

@Composable
private fun collectLocationStates(viewModel: HomeViewModel): Pair<Boolean, Boolean> {
    // The overload with no initial value reads the StateFlow's current value directly. The banner
    // flag comes from a plain Flow and needs the false default until the preference first emits.
    val isLocationActuallyEnabled by viewModel.isLocationEnabled
        .collectAsStateWithLifecycle()
    val isBannerDismissed by viewModel.preferences.locationBannerDismissed
        .collectAsStateWithLifecycle(initialValue = false)
    // Destructured in this order by rememberHomeScreenState: first the location-enabled flag, then
    // the dismissed flag.
    return isLocationActuallyEnabled to isBannerDismissed
}

@Composable
private fun collectHomeUiState(
    viewModel: HomeViewModel,
    isLocationActuallyEnabled: Boolean,
    isBannerDismissed: Boolean,
): HomeUiState {
    // Every state emission is mapped together with the two location flags read in this
    // composition. Until the first emission, the screen shows a default HomeUiState().
    return viewModel.state
        .map { state ->
            mapHomeUiState(
                contractState = state,
                isLocationActuallyEnabled = isLocationActuallyEnabled,
                isBannerDismissed = isBannerDismissed,
            )
        }
        .collectAsStateWithLifecycle(initialValue = HomeUiState())
        .value
}

@Composable
private fun collectUserStates(viewModel: HomeViewModel): Triple<Int, String?, String?> {
    // The badge shows the count NotificationsViewModel loads from Room; the sheet gets the same
    // instance from the same ViewModelStoreOwner, so marking all read there clears it here.
    val unreadCount = hiltViewModel<NotificationsViewModel>().unreadCount
        .collectAsStateWithLifecycle()
        .value

    // Each field starts as null until viewModel.state first emits.

    val currentUserPhotoUrl = viewModel.state
        .map { mapCurrentUserPhotoUrl(it) }
        .collectAsStateWithLifecycle(initialValue = null)
        .value

    val currentUserDisplayName = viewModel.state
        .map { mapCurrentUserDisplayName(it) }
        .collectAsStateWithLifecycle(initialValue = null)
        .value

    // The order must match the destructuring in rememberHomeScreenState: count, photo URL, display
    // name.
    return Triple(unreadCount, currentUserPhotoUrl, currentUserDisplayName)
}

@Composable
private fun createDialogStates(): DialogStates {
    // Each flag is remembered separately and starts false, so nothing is shown on first
    // composition and each flag keeps its value across recompositions.
    return DialogStates(
        showNotificationsSheet = remember { mutableStateOf(false) },
        showNotificationPermissionDialog = remember { mutableStateOf(false) },
        showLocationPermissionDialog = remember { mutableStateOf(false) },
        showBackgroundPermissionEducationDialog = remember { mutableStateOf(false) },
    )
}

/**
 * Both controllers are remembered per activity: they are created once for a given activity and
 * recreated only if a different activity is passed. A null activity gives null controllers, and
 * every later call on them uses a safe call, so it does nothing.
 */
@Composable
private fun createPermissionControllers(
    activity: ComponentActivity?,
    viewModel: HomeViewModel,
): PermissionControllers {
    val notificationController = remember(activity) {
        activity?.let { NotificationPermissionController(it, viewModel) }
    }
    val locationController = remember(activity) {
        activity?.let { LocationPermissionController(it, viewModel) }
    }
    return PermissionControllers(notificationController, locationController)
}

@Composable
private fun homeDialogs(
    state: HomeScreenState,
    viewModel: HomeViewModel,
) {
    // Location Permission Rationale Dialog
    renderLocationPermissionDialog(state)

    // Background Location Education Dialog
    renderBackgroundLocationEducationDialog(state)

    // Notification Permission Rationale Dialog
    renderNotificationPermissionDialog(state, viewModel)
}

@Composable
private fun renderLocationPermissionDialog(state: HomeScreenState) {
    // Dismiss only hides the dialog. Confirm hides it and then asks the location controller to
    // launch the foreground permission request.
    if (state.showLocationPermissionDialog.value) {
        locationPermissionRationaleDialog(
            onDismiss = { state.showLocationPermissionDialog.value = false },
            onExplicitlyConfirmed = {
                state.showLocationPermissionDialog.value = false
                state.locationPermissionController?.launchForegroundPermissionRequest()
            },
        )
    }
}

@Composable
private fun renderBackgroundLocationEducationDialog(state: HomeScreenState) {
    if (state.showBackgroundPermissionEducationDialog.value) {
        // Dismiss and Continue with limited access take the same path: hide the dialog and
        // complete the background permission flow. Only Open Settings launches the settings screen
        // instead.
        backgroundLocationEducationDialog(
            onDismiss = {
                state.showBackgroundPermissionEducationDialog.value = false
                state.locationPermissionController?.completeBackgroundPermissionFlow()
            },
            onOpenSettings = {
                state.showBackgroundPermissionEducationDialog.value = false
                state.locationPermissionController?.launchBackgroundPermissionSettings()
            },
            onContinueLimitedAccess = {
                state.showBackgroundPermissionEducationDialog.value = false
                state.locationPermissionController?.completeBackgroundPermissionFlow()
            },
        )
    }
}

@Composable
private fun renderNotificationPermissionDialog(state: HomeScreenState, viewModel: HomeViewModel) {
    if (state.showNotificationPermissionDialog.value) {
        // Unlike the location rationale, dismissing this dialog also sends
        // DismissNotificationPermissionPrompt to the view model. Confirm hides it and launches the
        // notification permission request.
        notificationPermissionRationaleDialog(
            onDismiss = {
                state.showNotificationPermissionDialog.value = false
                viewModel.handleAction(HomeContract.Action.DismissNotificationPermissionPrompt)
            },
            onExplicitlyConfirmed = {
                state.showNotificationPermissionDialog.value = false
                state.notificationPermissionController?.launchPermissionRequest()
            },
        )
    }
}

@Composable
private fun homeInitialization(viewModel: HomeViewModel) {
    LaunchedEffect(key1 = Unit) {
        // Nothing to run on first composition
    }
}

@Composable
private fun HomeScreenContent(
    params: HomeScreenContentParams,
) {
    // Read here so the banner handlers receive the current Compose context through
    // LocationBannerDependencies.
    val context = LocalContext.current

    // Passes onShowLocationRationale to the controller. That callback sets
    // showLocationPermissionDialog, which makes renderLocationPermissionDialog show the rationale.
    // With no controller, the tap is only logged.
    val onRequestLocationPermission: () -> Unit = {
        if (params.locationPermissionController != null) {
            params.locationPermissionController.requestLocationPermission(params.onShowLocationRationale)
        } else {
            Log.w(HOME_LOG_TAG, "Enable Location tapped but controller was null")
        }
    }

    // Use extracted state and handlers
    val bannerState = rememberLocationBannerState(params.uiState, params.viewModel)
    val handlers = rememberLocationBannerHandlers(
        dependencies = LocationBannerDependencies(
            context = context,
            viewModel = params.viewModel,
            controller = params.locationPermissionController,
        ),
        onRequestLocationPermission = onRequestLocationPermission,
    )

    // params.modifier already carries the Scaffold padding. The banner sits at the top and the
    // content's fillMaxSize takes the remaining height.
    Column(modifier = params.modifier) {
        // Location banner at the top
        homeLocationBanner(
            state = bannerState,
            handlers = handlers,
        )

        // Main content
        homeContent(
            uiState = params.uiState,
            viewModel = params.viewModel,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * The sheet and its NotificationsViewModel are requested only while the flag is true. Closing the
 * sheet resets the flag that the app bar sets.
 */
@Composable
private fun homeNotificationsSheet(
    showNotificationsSheet: MutableState<Boolean>,
    viewModel: HomeViewModel,
) {
    if (showNotificationsSheet.value) {
        // Resolved from the same owner as the badge's view model, so both share one instance.
        val notificationsViewModel: NotificationsViewModel = hiltViewModel()
        NotificationsSheet(
            viewModel = notificationsViewModel,
            onDismissSheet = { showNotificationsSheet.value = false },
            onMarkRead = { id -> viewModel.handleAction(HomeContract.Action.MarkNotificationRead(id.toString())) },
        )
    }
}

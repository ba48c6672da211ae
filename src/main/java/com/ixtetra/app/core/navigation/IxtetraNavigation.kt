/*
 * Builds the app's single navigation host: login, onboarding, deep-link entry points for invites,
 * connections and friend requests, a nested main graph of tab screens, and settings sub-screens.
 * ixtetraNavigation creates one AuthViewModel and passes it, together with the controller and the
 * callbacks from the caller, into NavGraphBuilder extension functions that each register one group
 * of destinations. The link-driven destinations read their arguments from the back-stack entry,
 * then either show a dialog or screen, or go straight on to the main graph. Where a link could be
 * the only entry on the stack, dismissal falls back to navigating to main, because there is
 * nothing to pop.
 */
package com.ixtetra.app.core.navigation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ixtetra.app.navigation.NavigationStateMachine
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.coreui.components.FriendConfirmationData
import com.ixtetra.coreui.components.FriendConfirmationUiState
import com.ixtetra.coreui.components.FriendConfirmationViewModel
import com.ixtetra.coreui.components.friendConfirmationDialog
import com.ixtetra.domain.updates.UpdateInfo
import com.ixtetra.feature.auth.AuthViewModel
import com.ixtetra.feature.auth.loginScreen
import com.ixtetra.feature.friends.InviteScreen
import com.ixtetra.feature.friends.connection.ConnectionConfirmationDialog
import com.ixtetra.feature.onboarding.OnboardingNavHost
import com.ixtetra.feature.settings.ProximitySettingsScreen
import com.ixtetra.feature.settings.permissions.LocationPermissionScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Main navigation component for the Ixtetra app.
 * Manages transitions between authentication, onboarding, and main app screens.
 *
 * @param navController The navigation controller for managing navigation state
 * @param navigationStateMachine The state machine that determines the appropriate users flow
 * @param locationPermissionManager Manages location permissions for the app
 * @param onOnboardingFinished Callback triggered when the user completes the onboarding process
 * @param onGoogleSignInClick Callback triggered when the user initiates Google Sign-In
 */
@Composable
fun ixtetraNavigation(
    navController: NavHostController,
    navigationStateMachine: NavigationStateMachine,
    locationPermissionManager: LocationPermissionManager,
    startDestination: String = LoginDestination.route,
    onOnboardingFinished: suspend () -> Unit = {},
    onGoogleSignInClick: () -> Unit = {},
    onUpdateAvailable: (UpdateInfo) -> Unit = {}
) {
    // Obtained here, outside any destination, so it belongs to the owner around NavHost rather
    // than to a back-stack entry; the login and friend confirmation destinations therefore share
    // this one instance.
    val authViewModel: AuthViewModel = hiltViewModel()

    // startDestination defaults to the login route, but the caller can start elsewhere, for
    // example straight into main when a session already exists.
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        // Each call below only registers destinations, and their order here does not affect which
        // screen opens first.
        loginScreenComposable(navController, authViewModel, navigationStateMachine, onGoogleSignInClick)
        onboardingScreenComposable(locationPermissionManager, onOnboardingFinished)
        // Registers two routes that only redirect to onboarding.
        deprecatedScreensComposables(navController)
        friendConfirmationComposable(navController, authViewModel)
        inviteScreenComposable(navController)
        connectionConfirmationComposable(navController)
        friendsRequestComposable(navController)
        // Only this graph receives onUpdateAvailable; inside it only the Settings tab passes the
        // callback on.
        mainNavigationGraph(navController, onUpdateAvailable)
        settingsScreensComposables(navController)
    }
}

/** The screens that Settings rows open. */
private fun NavGraphBuilder.settingsScreensComposables(navController: NavHostController) {
    // Back pops this screen off the stack and returns to whatever opened it.
    composable(ProximitySettingsDestination.route) {
        ProximitySettingsScreen(onBackClick = { navController.popBackStack() })
    }
    composable(LocationPermissionDestination.route) {
        LocationPermissionScreen()
    }
}

private fun NavGraphBuilder.loginScreenComposable(
    navController: NavHostController,
    authViewModel: AuthViewModel,
    navigationStateMachine: NavigationStateMachine,
    onGoogleSignInClick: () -> Unit
) {
    // The same authViewModel is shared with other destinations, so it is reset each time this
    // entry enters composition, which keeps leftover state from a previous session off the login
    // screen.
    composable(LoginDestination.route) {
        val logger = authViewModel.logger
        // Scope tied to this entry's composition, so a launched navigation is cancelled if the
        // login entry leaves composition first.
        val scope = rememberCoroutineScope()

        // Keyed on Unit, so the effect runs once each time the entry enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            logger.d("LoginScreen", "User is not authenticated, showing login screen")
            resetSharedAuthViewModel(logger, authViewModel)
        }

        loginScreen(
            viewModel = authViewModel,
            onGoogleSignInClick = onGoogleSignInClick,
            onNavigateToHome = {
                // Navigation must run on the main thread, also after the suspending store reads.
                scope.launch(Dispatchers.Main.immediate) {
                    logger.d("LoginScreen", "Sign-in successful, letting state machine handle navigation")
                    // The destination after login is left to navigateAfterLogin and the state
                    // machine, so this screen does not pick between onboarding and main itself.
                    navigateAfterLogin(navigationStateMachine, logger, navController)
                }
            },
            logger = logger
        )
    }
}

private fun NavGraphBuilder.onboardingScreenComposable(
    locationPermissionManager: LocationPermissionManager,
    onOnboardingFinished: suspend () -> Unit
) {
    composable(OnboardingDestination.route) {
        val scope = rememberCoroutineScope()
        // The completion work runs in the caller's suspend callback; this destination only
        // supplies the scope and the dispatcher it runs on.
        OnboardingNavHost(
            locationPermissionManager = locationPermissionManager,
            onComplete = {
                // Navigation must run on the main thread, also after the suspending store writes.
                scope.launch(Dispatchers.Main.immediate) {
                    runOnboardingFinished(onOnboardingFinished)
                }
            }
        )
    }
}

private fun NavGraphBuilder.deprecatedScreensComposables(navController: NavHostController) {
    // Opening this route sends the user to onboarding and clears the whole stack, including this
    // entry, so back does not return to the redirect.
    composable(LocationIntroDestination.route) {
        LaunchedEffect(Unit) {
            navController.navigate(OnboardingDestination.route) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }

    // Same redirect as above, for the second route.
    composable(BackgroundPermissionDestination.route) {
        LaunchedEffect(Unit) {
            navController.navigate(OnboardingDestination.route) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }
}

private fun NavGraphBuilder.friendConfirmationComposable(
    navController: NavHostController,
    authViewModel: AuthViewModel
) {
    composable(
        FriendConfirmationDestination.routePattern,
        arguments = FriendConfirmationDestination.arguments
    ) { backStackEntry ->
        val inviterId = backStackEntry.arguments?.getString("inviterId") ?: ""
        // A missing argument becomes an empty string, so the code below never handles null ids or
        // nonces.
        val nonce = backStackEntry.arguments?.getString("nonce") ?: ""

        // Created inside the destination, so this view model is scoped to this back-stack entry
        // and is released when the entry is popped.
        val confirmationViewModel: FriendConfirmationViewModel = hiltViewModel()
        
        handleFriendConfirmationEffects(inviterId, confirmationViewModel)
        val uiState by confirmationViewModel.uiState.collectAsStateWithLifecycle()
        val inviterProfile by confirmationViewModel.inviterProfile.collectAsStateWithLifecycle()

        // The dialog is drawn only while inviterProfile is non-null, so nothing shows until the
        // profile load has produced a value.
        renderFriendConfirmationDialog(
            FriendConfirmationDialogParams(
                inviterProfile, inviterId, nonce, uiState, 
                confirmationViewModel, navController, authViewModel.logger
            )
        )

        // Checked on every composition of the entry; the effect inside fires only when isSuccess
        // changes.
        handleFriendConfirmationSuccess(uiState, navController)
    }
}

@Composable
private fun handleFriendConfirmationEffects(
    inviterId: String,
    confirmationViewModel: FriendConfirmationViewModel
) {
    // Keyed on inviterId, so the profile loads once per distinct id; an empty id, which is what a
    // missing argument turns into, skips the load.
    LaunchedEffect(inviterId) {
        if (inviterId.isNotEmpty()) {
            confirmationViewModel.loadInviterProfile(inviterId)
        }
    }
}

@Composable
private fun renderFriendConfirmationDialog(params: FriendConfirmationDialogParams) {
    // onConfirm passes the id and nonce from the dialog to acceptFriendRequest; success then shows
    // up as uiState.isSuccess, which handleFriendConfirmationSuccess watches.
    params.inviterProfile?.let { profile ->
        friendConfirmationDialog(
            data = FriendConfirmationData(
                inviterDisplayName = profile.displayName,
                inviterPhotoUrl = profile.photoUrl,
                inviterId = params.inviterId,
                nonce = params.nonce,
                isLoading = params.uiState.isLoading,
                errorMessage = params.uiState.errorMessage,
                onConfirm = { id, nonceValue ->
                    params.confirmationViewModel.acceptFriendRequest(id, nonceValue)
                },
                onDismiss = { params.navController.popBackStack() },
                logger = params.logger
            )
        )
    }
}

@Composable
private fun handleFriendConfirmationSuccess(
    uiState: FriendConfirmationUiState,
    navController: NavHostController
) {
    // Restarts whenever isSuccess changes; a false value does nothing, and a true value replaces
    // the confirmation entry with main, so back does not reopen the dialog.
    LaunchedEffect(uiState.isSuccess) {
        if (uiState.isSuccess) {
            navController.navigate(MainDestination.route) {
                popUpTo(FriendConfirmationDestination.routePattern) { inclusive = true }
            }
        }
    }
}

private fun NavGraphBuilder.inviteScreenComposable(navController: NavHostController) {
    composable(
        InviteDestination.routePattern,
        arguments = InviteDestination.arguments,
        deepLinks = InviteDestination.deepLinks
    ) { backStackEntry ->
        val extractedInviterId = backStackEntry.arguments?.getString("inviterId")
        val nonce = backStackEntry.arguments?.getString("nonce")
        val code = backStackEntry.arguments?.getString("code")

        // The legacy code is parsed only when a code is present and no inviterId came in;
        // otherwise the direct arguments win, even if a code is present too.
        val (inviterId, finalNonce) = if (code != null && extractedInviterId == null) {
            parseLegacyCode(code).let { (id, n) -> id to n }
        } else {
            extractedInviterId to nonce
        }

        InviteScreen(
            inviterId = inviterId,
            nonce = finalNonce,
            null,
            onNavigateToHome = {
                navController.navigate(MainDestination.route) {
                    // Removes the invite entry as main is pushed, so back from main does not
                    // return to the invite.
                    popUpTo(InviteDestination.routePattern) { inclusive = true }
                }
            },
            onNavigateBack = {
                // Opened from a link, the invite has nothing under it; leaving it then lands on main.
                if (!navController.popBackStack()) navController.navigate(MainDestination.route)
            }
        )
    }
}

/**
 * A code without the "/invite/" prefix is taken whole as the inviter id with an empty nonce, for
 * example "abc" gives ("abc", "").
 */
private fun parseLegacyCode(code: String): Pair<String?, String?> {
    return try {
        when {
            code.startsWith("/invite/") -> parseInvitePath(code)
            else -> code to ""
        }
    } catch (e: StringIndexOutOfBoundsException) {
        // On this exception the code is logged and both parts come back null.
        Log.w("IxtetraNavigation", "Failed to parse legacy code: $code", e)
        null to null
    }
}

/**
 * Example: "/invite/abc?nonce=xyz" splits into ["", "invite", "abc?nonce=xyz"], so the id is "abc"
 * and the nonce is "xyz".
 */
private fun parseInvitePath(code: String): Pair<String?, String?> {
    val pathSegments = code.split("/")
    if (pathSegments.size >= 3) {
        // The inviter id segment may carry the "?nonce=" query, which is not part of the id
        val id = pathSegments[2].substringBefore("?")
        val nonce = code.substringAfter("?nonce=", "")
        // Both parts are required, so "/invite/abc" without a nonce, or "/invite/?nonce=x" with an
        // empty id, gives (null, null).
        return if (id.isNotEmpty() && nonce.isNotEmpty()) id to nonce else null to null
    }
    // Fewer than three segments means no id segment at all, for example "/invite" alone.
    return null to null
}

private fun NavGraphBuilder.connectionConfirmationComposable(navController: NavHostController) {
    composable(
        ConnectionDestination.routePattern,
        arguments = ConnectionDestination.arguments,
        deepLinks = ConnectionDestination.deepLinks
    ) {
        ConnectionConfirmationDialog(
            // Opened from a link, the dialog has nothing under it; closing it then lands on main.
            onDismiss = { if (!navController.popBackStack()) navController.navigate(MainDestination.route) },
            onNavigateToFriends = {
                navController.navigate(MainDestination.route) {
                    popUpTo(ConnectionDestination.routePattern) { inclusive = true }
                }
                navController.navigate(FriendsDestination.route) {
                    // launchSingleTop stops a second Friends entry being stacked on an existing
                    // one at the top.
                    launchSingleTop = true
                    // restoreState brings back any state saved for Friends instead of starting it
                    // fresh.
                    restoreState = true
                }
            }
        )
    }
}

private fun NavGraphBuilder.friendsRequestComposable(navController: NavHostController) {
    composable(
        FriendsRequestDestination.routePattern,
        arguments = FriendsRequestDestination.arguments,
        deepLinks = FriendsRequestDestination.deepLinks
    ) { backStackEntry ->
        val inviterId = backStackEntry.arguments?.getString("inviterId") ?: ""
        val nonce = backStackEntry.arguments?.getString("nonce") ?: ""

        val context = LocalContext.current
        // Keyed on inviterId and nonce, so the pending request is stored and navigated once per
        // distinct request, not on every recomposition. Missing arguments arrive here as empty
        // strings.
        LaunchedEffect(inviterId, nonce) {
            android.util.Log.d("IxtetraNavigation", "Friends request received")
            // The request details are handed to propagateFriendsRequestExtras before any
            // navigation; this entry is then popped and offers no other way to read them.
            propagateFriendsRequestExtras(context, nonce, inviterId)

            // Main is pushed first, popping the request route with it, so that back from Friends
            // never reopens this request.
            navController.navigate(MainDestination.route) {
                popUpTo(FriendsRequestDestination.routePattern) { inclusive = true }
            }
            navController.navigate(FriendsDestination.route) {
                launchSingleTop = true
                restoreState = true
            }
        }
    }
}

private fun NavGraphBuilder.mainNavigationGraph(
    navController: NavHostController,
    onUpdateAvailable: (UpdateInfo) -> Unit
) {
    // Nested graph: navigating to MainDestination.route opens Home, its start destination.
    navigation(
        startDestination = HomeDestination.route,
        route = MainDestination.route
    ) {
        composable(HomeDestination.route) {
            // Every tab is the same MainScreen composable, which is given the destination it
            // stands for; the shared navController lets it switch between tabs.
            MainScreen(
                navController = navController,
                destination = HomeDestination
            )
        }
        composable(BumpsDestination.route) {
            MainScreen(
                navController = navController,
                destination = BumpsDestination
            )
        }
        composable(FriendsDestination.route) {
            MainScreen(
                navController = navController,
                destination = FriendsDestination
            )
        }
        composable(RequestsDestination.route) {
            MainScreen(
                navController = navController,
                destination = RequestsDestination
            )
        }
        // The only tab given onUpdateAvailable; the others use MainScreen's default for that
        // parameter.
        composable(SettingsDestination.route) {
            MainScreen(
                navController = navController,
                destination = SettingsDestination,
                onUpdateAvailable = onUpdateAvailable
            )
        }
    }
}

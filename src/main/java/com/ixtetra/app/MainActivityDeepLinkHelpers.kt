/*
 * Routes friend-request invites and App Link URIs for MainActivity, holding them back until
 * onboarding has finished. A pending invite travels in the intent's extras: extractPendingInvite
 * reads it, storePendingInvite writes it back, and the deep_link_processed flag stops it from
 * being handled twice. handlePendingDeepLink checks whether to defer, waits for auth, and
 * navigates only when the session is valid. finalizeOnboarding marks onboarding done and moves to
 * Main. It then replays either the deep link stored in the navigation state machine or the
 * intent's invite, with the deferral check skipped.
 */
package com.ixtetra.app

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.ixtetra.app.core.navigation.FriendsRequestDestination
import com.ixtetra.app.core.navigation.MainDestination
import com.ixtetra.app.core.navigation.OnboardingDestination
import com.ixtetra.app.navigation.NavigationState
import com.ixtetra.core.navigation.AuthState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

/**
 * Upper bound for awaitAuthState; after 5,000 ms without a resolved state, the invite is skipped.
 */
private const val PENDING_DEEP_LINK_TIMEOUT_MS = 5_000L

fun Intent.extractPendingInvite(): PendingInvite? {
    // Once the flag is true, the invite is ignored even though its extras are still present.
    val alreadyProcessed = getBooleanExtra("deep_link_processed", false)
    if (alreadyProcessed) return null
    val inviterId = getStringExtra("pending_friend_request_inviter_id")
    val nonce = getStringExtra("pending_friend_request_nonce")
    // Both values must be present and non-blank; for example, a null inviter or a nonce of only
    // spaces yields null.
    return if (!inviterId.isNullOrBlank() && !nonce.isNullOrBlank()) {
        PendingInvite(inviterId, nonce)
    } else {
        null
    }
}

/**
 * With processed false, extractPendingInvite can still read the invite back; with true, it returns
 * null from then on.
 */
fun Intent.storePendingInvite(invite: PendingInvite, processed: Boolean) {
    putExtra("pending_friend_request_nonce", invite.nonce)
    putExtra("pending_friend_request_inviter_id", invite.inviterId)
    putExtra("deep_link_processed", processed)
}

suspend fun MainActivity.shouldDeferDeepLink(forceNavigation: Boolean): Boolean {
    // A forced call skips the stored onboarding flag entirely.
    if (forceNavigation) return false
    val completed = navigationStateMachine.getOnboardingCompleted()
    if (!completed) {
        logger.d("MainActivity", "Deferring deep link until onboarding completes")
        return true
    }
    return false
}

// Waits for a resolved auth state; falls back to Checking if none arrives before the timeout.
suspend fun MainActivity.awaitAuthState(): AuthState {
    // first suspends until a non-Checking value arrives; a timeout yields null, which maps to
    // Checking and lands in handlePendingDeepLink's unresolved branch.
    return withTimeoutOrNull(PENDING_DEEP_LINK_TIMEOUT_MS) {
        authStateProvider.authState.first { it != AuthState.Checking }
    } ?: AuthState.Checking
}

suspend fun MainActivity.handleValidAuthState(
    navController: NavController,
    intent: Intent,
    invite: PendingInvite,
) {
    logger.d("MainActivity", "User has valid session, navigating to friends tab")
    // popUpTo(0) with inclusive clears the whole back stack; the request route then puts Main at
    // the root with Friends directly on top of it.
    navController.navigate(FriendsRequestDestination.route(invite.inviterId, invite.nonce)) {
        popUpTo(0) { inclusive = true }
    }
    // Sets processed to true, so later reads of this intent find no invite.
    intent.storePendingInvite(invite, processed = true)
    navigationStateMachine.markDeepLinkHandled()
}

fun MainActivity.handleDeepLink(intent: Intent?) {
    // Intents without a data URI are ignored; the !! on the next line relies on this check.
    if (intent?.data != null) {
        val uri = intent.data!!
        logger.d("MainActivity", "handleDeepLink: Processing URI - $uri")
        // The handler returns at once; the work runs in a coroutine tied to the activity's
        // lifecycle.
        lifecycleScope.launch {
            try {
                val handled = deepLinkHandler.handleIntent(intent)
                if (handled) {
                    logger.d("MainActivity", "Deep link handled successfully by DeepLinkHandler")
                    // An onboarded user's App Link opens at once; otherwise finalizeOnboarding replays it.
                    // In the DeepLink state, markDeepLinkHandled also clears the stored copy.
                    if (!shouldDeferDeepLink(forceNavigation = false)) {
                        // The state machine enters DeepLink before navigation starts.
                        navigationStateMachine.transitionTo(NavigationState.DeepLink(uri.toString()))
                        deepLinkHandler.navigateToDeepLink(navController.await(), uri.toString())
                    }
                } else {
                    logger.w("MainActivity", "Deep link not handled by DeepLinkHandler")
                }
            } catch (e: IllegalStateException) {
                logger.e("MainActivity", "Error handling deep link", e)
            } catch (e: IllegalArgumentException) {
                logger.e("MainActivity", "Error handling deep link", e)
            } catch (e: SecurityException) {
                logger.e("MainActivity", "Error handling deep link", e)
            }
        }
    }
}

suspend fun MainActivity.handlePendingDeepLink(
    navController: NavController,
    intent: Intent,
    forceNavigation: Boolean = false,
) {
    // Returns early when there is no invite or it was already processed.
    val invite = intent.extractPendingInvite() ?: return
    if (shouldDeferDeepLink(forceNavigation)) {
        // Leaving processed false keeps the pending invite extras readable, so the invite is still
        // found when this runs again after onboarding.
        intent.storePendingInvite(invite, processed = false)
        return
    }
    // Only Valid navigates; the other branches just log and leave the intent's extras as they
    // were.
    val state = awaitAuthState()
    when (state) {
        is AuthState.Valid -> handleValidAuthState(navController, intent, invite)
        is AuthState.Unauthenticated -> {
            logger.w("MainActivity", "User not authenticated, deep link processing cancelled")
        }
        else -> {
            logger.w("MainActivity", "Auth state unresolved, skipping deep link handling")
        }
    }
}

suspend fun MainActivity.finalizeOnboarding(
    navController: NavHostController,
    intent: Intent,
) {
    // Completion is saved before navigating, so later deferral checks no longer hold links back.
    navigationStateMachine.setOnboardingCompleted(true)
    navController.navigate(MainDestination.route) {
        // Removes Onboarding itself from the back stack, so pressing back from Main cannot return
        // to it.
        popUpTo(OnboardingDestination.route) { inclusive = true }
    }
    val pendingDeepLink = navigationStateMachine.getPendingDeepLink()
    // A stored deep link takes priority and is opened without waiting for auth; the intent's
    // invite is tried only when none is stored.
    if (pendingDeepLink != null) {
        logger.d(
            "MainActivity",
            "Resuming pending deep link after onboarding: $pendingDeepLink",
        )
        deepLinkHandler.navigateToDeepLink(navController, pendingDeepLink)
    } else {
        handlePendingDeepLink(navController, intent, forceNavigation = true)
    }
}

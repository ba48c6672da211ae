package com.ixtetra.core.navigation

import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Centralized navigation coordinator that decides where users should go based on
 * authentication state and deep links.
 */
@Singleton
class NavigationCoordinator
    @Inject
    constructor(
        private val authStateRepository: AuthStateProvider,
        private val deepLinkManager: DeepLinkManager,
        private val logger: Logger,
    ) : NavigationController {
        // No replay and no buffer: emit suspends until every current subscriber takes the event,
        // and events sent while nobody collects are lost, so subscribe before calling start.
        private val _events = MutableSharedFlow<NavEvent>()
        override val events: SharedFlow<NavEvent> = _events

        /**
         * Starts the navigation coordination by observing auth state and deep link changes.
         */
        override fun start(scope: CoroutineScope) {
            logger.i(TAG, "Starting navigation coordination")

            // Each call launches a separate collector that runs until the scope is cancelled.
            // combine emits when either input changes, and pairs equal to the previous one are
            // dropped.
            scope.launch {
                // Combine auth state and pending deep links to make navigation decisions
                combine(
                    authStateRepository.authState,
                    deepLinkManager.pendingDeepLink,
                ) { authState, pendingDeepLink ->
                    Pair(authState, pendingDeepLink)
                }
                    .distinctUntilChanged()
                    .collect { (authState, pendingDeepLink) ->
                        logger.i(
                            TAG,
                            "Navigation state change - authState: $authState, deepLink: $pendingDeepLink",
                        )

                        // Decision logic: deep link first, then auth state
                        when {
                            // Priority 1: If there's a pending deep link and auth is valid, navigate to it
                            pendingDeepLink != null &&
                                authState is com.ixtetra.core.navigation.AuthState.Valid -> {
                                // A pending route is held until the session is valid, and is
                                // emitted again on every auth change until it is cleared.
                                logger.i(TAG, "Processing deep link: $pendingDeepLink")
                                // Suspends until subscribers receive the event, so a slow
                                // subscriber delays handling of later state changes.
                                _events.emit(NavEvent.ToDeepLink(pendingDeepLink))
                            }

                            // Priority 2: If user is logged in and auth is valid, go to home
                            authState is com.ixtetra.core.navigation.AuthState.Valid -> {
                                logger.i(TAG, "User has valid session, navigating to home")
                                _events.emit(NavEvent.ToHome)
                            }

                            // Priority 3: If user is not authenticated, go to auth
                            authState is com.ixtetra.core.navigation.AuthState.Unauthenticated -> {
                                logger.i(TAG, "User not authenticated, navigating to auth")
                                _events.emit(NavEvent.ToAuth)
                            }

                            // Priority 4: If state is checking, don't navigate yet
                            // Wait for the state to be resolved
                            authState is com.ixtetra.core.navigation.AuthState.Checking -> {
                                // Nothing is emitted here, so the current screen stays as it is
                                // until the state resolves.
                                logger.i(TAG, "Auth state checking, waiting for validation")
                            }
                        }
                    }
            }
        }

        companion object {
            private const val TAG = "NavigationCoordinator"
        }
    }

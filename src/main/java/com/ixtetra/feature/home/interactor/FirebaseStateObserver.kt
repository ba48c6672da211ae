/*
 * Maps each emission of FirebaseManager.state to one of three callbacks. Initialized goes to
 * onInitialized, Error goes to onError with a fixed message and the exception, and every other
 * state goes to onLoading. Collection runs in the caller's scope, so it lasts until that scope is
 * cancelled. The class also reads the signed-in user's photo and display name from AuthClient.
 */
package com.ixtetra.feature.home.interactor

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.firebase.FirebaseManager
import com.ixtetra.core.firebase.FirebaseState
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Observes Firebase state and provides the current user's info
 */
class FirebaseStateObserver
    @Inject
    constructor(
        private val firebaseManager: FirebaseManager,
        private val authClient: AuthClient,
        private val logger: Logger,
    ) {
        // This returns at once, because launchIn starts the collection and its Job is discarded.
        // Only cancelling the scope stops it.
        fun observe(
            scope: CoroutineScope,
            onInitialized: suspend () -> Unit,
            onError: (String, Exception) -> Unit,
            onLoading: () -> Unit,
        ) {
            firebaseManager.state
                .onEach { state ->
                    when (state) {
                        is FirebaseState.Initialized -> {
                            // onInitialized is suspend, so it runs in its own child coroutine and
                            // the collector is not blocked. Each Initialized emission starts
                            // another coroutine.
                            scope.launch {
                                onInitialized()
                            }
                        }
                        is FirebaseState.Error -> 
                            onError("Firebase initialization failed", state.exception)
                        else -> onLoading()
                    }
                }.launchIn(scope)
        }

        // With no signed-in user, both fields come back null instead of an exception being thrown.
        fun getCurrentUserInfo(): UserInfo {
            val currentUser = authClient.currentUser()
            return UserInfo(
                photoUrl = currentUser?.photoUrl,
                displayName = currentUser?.displayName,
            )
        }

        companion object {
            private const val TAG = "FirebaseStateObserver"
        }
    }

package com.ixtetra.app.navigation

import com.ixtetra.core.data.KeyValueStore
import com.ixtetra.core.firebase.FirebaseState
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Navigation state machine for managing app flow transitions
 * Coordinates between Firebase initialization, authentication, onboarding, and deep links
 */
@Singleton
class NavigationStateMachine @Inject constructor(
    private val logger: Logger,
    private val keyValueStore: KeyValueStore
) {
    
    private val _state = MutableStateFlow<NavigationState>(NavigationState.Splash)
    val state: StateFlow<NavigationState> = _state.asStateFlow()
    
    private var pendingDeepLink: String? = null
    
    // Background scope for loading persisted data
    private val asyncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    companion object {
        private const val TAG = "NavigationStateMachine"
    }
    
    /**
     * Get pending deep link
     */
    suspend fun getPendingDeepLink(): String? = keyValueStore.getString("pending_deep_link")
    
    /**
     * Persist pending deep link to storage
     */
    private suspend fun persistPendingDeepLink(uri: String?) {
        if (uri != null) {
            keyValueStore.putString("pending_deep_link", uri)
        } else {
            keyValueStore.remove("pending_deep_link")
        }
    }
    
    /**
     * Get onboarding completion status
     */
    suspend fun getOnboardingCompleted(): Boolean = keyValueStore.getBoolean("onboarding_completed") ?: false
    
    /**
     * Set onboarding completion status
     */
    suspend fun setOnboardingCompleted(completed: Boolean) {
        keyValueStore.putBoolean("onboarding_completed", completed)
        logger.d(TAG, "Onboarding completion status set to: $completed")
        
        if (completed) {
            // Transition directly to the destination based on current state
            val deepLink = pendingDeepLink
            val currentState = _state.value
            when {
                // A pending link takes priority over Home once onboarding finishes. It is skipped
                // when a DeepLink is already showing, so that screen is not re-entered.
                deepLink != null && currentState !is NavigationState.DeepLink -> {
                    transitionTo(NavigationState.DeepLink(deepLink, false))
                }
                // Only Onboarding moves on to Home. Completing from any other state stores the
                // flag but leaves navigation as it is.
                currentState is NavigationState.Onboarding -> {
                    transitionTo(NavigationState.Home)
                }
            }
        }
    }
    
    /**
     * Initialize onboarding completion status for existing authenticated users
     * Marks authenticated users without a stored status as having completed onboarding
     */
    suspend fun initializeOnboardingForExistingUsers(isAuthenticated: Boolean) {
        val currentStatus = keyValueStore.getBoolean("onboarding_completed")
        // Null means the flag was never stored. An explicit false is kept, so an authenticated
        // user who stopped mid-onboarding still sees it.
        if (currentStatus == null && isAuthenticated) {
            // User is authenticated but we don't have onboarding status - assume they completed it
            keyValueStore.putBoolean("onboarding_completed", true)
            logger.d(TAG, "Existing authenticated user detected - marking onboarding as completed")
        }
    }
    
    /**
     * Load pending deep link asynchronously
     */
    fun loadPendingDeepLinkAsync() {
        asyncScope.launch {
            try {
                val link = getPendingDeepLink()
                // A missing stored link never clears the in-memory one, so a link set before this
                // load finishes survives.
                if (link != null) {
                    pendingDeepLink = link
                    logger.d(TAG, "Loaded pending deep link: $link")
                }
            } catch (e: IllegalStateException) {
                logger.e(TAG, "Failed to load pending deep link - illegal state", e)
            } catch (e: SecurityException) {
                logger.e(TAG, "Failed to load pending deep link - security error", e)
            }
        }
    }
    
    /**
     * Transition to a new navigation state with logging
     */
    fun transitionTo(newState: NavigationState) {
        val oldState = _state.value
        logger.d(TAG, "Navigation transition: $oldState -> $newState")
        // StateFlow emits nothing when newState equals the current value.
        _state.value = newState
    }
    
    /**
     * Handle Firebase state changes
     */
    suspend fun handleFirebaseState(firebaseState: FirebaseState, isAuthenticated: Boolean) {
        when (firebaseState) {
            is FirebaseState.Initialized -> {
                // Check for pending deep link
                getPendingDeepLink()?.let {
                    pendingDeepLink = it
                }
                
                // Get onboarding status from storage
                val onboardingCompleted = keyValueStore.getBoolean("onboarding_completed") ?: false
                
                // Determine next state based on authentication, onboarding, and deep link
                when {
                    // Order matters: authentication first, then onboarding, then the deep link. A
                    // stored link waits until both are done and is then picked up by
                    // setOnboardingCompleted.
                    !isAuthenticated -> transitionTo(NavigationState.Authentication)
                    !onboardingCompleted -> transitionTo(NavigationState.Onboarding)
                    // The in-memory link is used rather than storage, so a link set earlier in
                    // this session still applies when storage holds none.
                    pendingDeepLink != null -> transitionTo(NavigationState.DeepLink(pendingDeepLink!!, false))
                    else -> transitionTo(NavigationState.Home)
                }
            }
            is FirebaseState.Error -> {
                transitionTo(NavigationState.Error("Failed to initialize app"))
            }
            else -> {
                // Other states leave navigation unchanged
            }
        }
    }
    
    /**
     * Set pending deep link
     */
    suspend fun setPendingDeepLink(uri: String) {
        pendingDeepLink = uri
        persistPendingDeepLink(uri)
        // If we're already in main app, transition to handle deep link
        if (_state.value is NavigationState.Home) {
            transitionTo(NavigationState.DeepLink(uri, false))
        }
    }
    
    /**
     * Mark deep link as handled
     */
    suspend fun markDeepLinkHandled() {
        val currentState = _state.value
        if (currentState is NavigationState.DeepLink) {
            // The state keeps the URI with handled = true. The pending copy is cleared in memory
            // and storage so it does not reopen on the next launch.
            transitionTo(currentState.copy(handled = true))
            pendingDeepLink = null
            persistPendingDeepLink(null)
        }
    }
}

/*
 * Drives a friends screen by turning interactor calls into one FriendsUiState stream plus a
 * separate stream of one-off action outcomes. At construction it starts three coroutines on the
 * base class scope: a long-lived friends list observation, a one-shot count load, and a debounced
 * search pipeline fed by the query StateFlow. Public methods either push into those streams or
 * launch their own coroutines that write back into the same state. Each coroutine here catches
 * IllegalStateException and SecurityException from the interactor and logs them; apart from the
 * two flow catch operators, other exception types pass out of these coroutines.
 */
package com.ixtetra.feature.friends

import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.model.Friend
import com.ixtetra.core.model.FriendStatus
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.friends.domain.FriendsInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ioDispatcher is only handed to BaseViewModel; this class never uses it directly.
 */
@HiltViewModel
class FriendsViewModel @Inject constructor(
    private val interactor: FriendsInteractor,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel(ioDispatcher) {
    
    // UI state
    private val _uiState = MutableStateFlow(FriendsUiState())
    /**
     * Every change goes through update {}, an atomic read-copy-write loop, so the several
     * coroutines writing different fields do not lose each other's changes.
     */
    val uiState: StateFlow<FriendsUiState> = _uiState.asStateFlow()
    
    // Action results
    private val _actionResult = MutableSharedFlow<FriendActionResult>()
    /**
     * Has no replay and no buffer, so emit suspends until every current collector has taken the
     * value, and a result emitted while nothing collects is dropped.
     */
    val actionResult: SharedFlow<FriendActionResult> = _actionResult.asSharedFlow()
    
    // Search query
    private val _searchQuery = MutableStateFlow("")
    /**
     * StateFlow ignores a value equal to the current one, so setting the same query twice does not
     * retrigger the search; the initial "" reaches the pipeline after the debounce and yields an
     * empty result list.
     */
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    
    /**
     * Kept so refreshFriends can tell whether the observation is still running; replaced each time
     * observeFriends runs.
     */
    private var friendsJob: Job? = null
    
    companion object {
        /**
         * With gaps under 300 ms between keystrokes "a", "ab", "abc", only "abc" reaches the
         * search; a query is searched only after 300 ms pass with no newer value.
         */
        private const val SEARCH_DEBOUNCE_MS = 300L
    }

    /**
     * The observer and the count load both write friendsCount, so whichever update lands last
     * decides the value shown.
     */
    init {
        logger.d("FriendsViewModel", "Initializing FriendsViewModel")
        observeFriends()
        loadFriendsCount()
        setupSearchFlow()
    }
    
    /**
     * Observes friends from the interactor and keeps the list sorted by display name.
     */
    private fun observeFriends() {
        friendsJob = scope.launch {
            try {
                logger.d("FriendsViewModel", "Starting friends observation")
                // Stays true until the first list arrives or the flow's catch operator runs.
                _uiState.update { it.copy(isLoading = true) }
                
                // The catch operator handles only errors from the interactor's flow; after it runs
                // the flow completes, friendsJob finishes, and refreshFriends will start a new
                // observation. Exceptions from the observeFriends() call itself or from the
                // collect block bypass it and reach the try/catch below.
                interactor.observeFriends()
                    .catch { exception ->
                        logger.e("FriendsViewModel", "Error observing friends", exception)
                        _uiState.update { 
                            it.copy(
                                isLoading = false,
                                errorMessage = "Failed to load friends: ${exception.message}"
                            )
                        }
                    }
                    .collect { friends ->
                        logger.d("FriendsViewModel", "Received ${friends.size} friends")
                        // sortedBy builds a new list in displayName's natural order and is stable,
                        // so equal names keep their arriving order; each emission also clears any
                        // earlier error and sets friendsCount to the list size.
                        _uiState.update { 
                            it.copy(
                                friends = friends.sortedBy { friend -> friend.displayName },
                                isLoading = false,
                                errorMessage = null,
                                friendsCount = friends.size
                            )
                        }
                    }
                    
            } catch (e: IllegalStateException) {
                logger.e("Component", "Firebase not initialized", e)
            } catch (e: SecurityException) {
                logger.e("Component", "Security error", e)
                logger.e("FriendsViewModel", "Failed to observe friends", e)
                _uiState.update { 
                    it.copy(
                        isLoading = false,
                        errorMessage = "Failed to load friends"
                    )
                }
            }
        }
    }
    
    /**
     * Loads the current friends count for display.
     */
    private fun loadFriendsCount(): Job {
        // Runs in its own coroutine, so callers return before the count is loaded unless they join
        // the returned job. Failures are handled here, not by the caller.
        return scope.launch {
            try {
                val count = interactor.getFriendsCount()
                // Can be overwritten by the next observer emission, which sets friendsCount from
                // the list size.
                _uiState.update { it.copy(friendsCount = count) }
                logger.d("FriendsViewModel", "Friends count: $count")
            } catch (e: IllegalStateException) {
                logger.e("Component", "Firebase not initialized", e)
            } catch (e: SecurityException) {
                logger.e("Component", "Security error", e)
                logger.e("FriendsViewModel", "Failed to load friends count", e)
            }
        }
    }
    
    /**
     * Sets up debounced search over friends; only the latest query's results are kept.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun setupSearchFlow() {
        // One pipeline per ViewModel, collected for as long as the scope lives.
        scope.launch {
            _searchQuery
                .debounce(SEARCH_DEBOUNCE_MS)
                .distinctUntilChanged()
                .transformLatest { query ->
                    if (query.isBlank()) {
                        emit(emptyList())
                        return@transformLatest
                    }
                    
                    try {
                        // Set before the call; the collector resets it to false when results, or
                        // the empty list emitted on error, arrive.
                        _uiState.update { it.copy(isSearching = true) }
                        // transformLatest cancels this block when a newer query arrives, so a slow
                        // search for "ab" cannot overwrite results for "abc".
                        val results = interactor.searchFriends(query)
                        emit(results)
                    } catch (e: IllegalStateException) {
                        // On the JVM, CancellationException extends IllegalStateException, so
                        // without this rethrow a cancellation by transformLatest would be logged
                        // and emit an empty list instead of stopping the block.
                        if (e is CancellationException) throw e
                        logger.e("Component", "Firebase not initialized", e)
                        // Turning errors into an empty list still reaches the collector, which
                        // clears isSearching.
                        emit(emptyList())
                    } catch (e: SecurityException) {
                        logger.e("Component", "Security error", e)
                        logger.e("FriendsViewModel", "Search failed", e)
                        emit(emptyList())
                    }
                }
                .catch { e ->
                    logger.e("FriendsViewModel", "Search flow error", e)
                }
                .collect { results ->
                    _uiState.update { 
                        it.copy(
                            searchResults = results,
                            isSearching = false
                        )
                    }
                }
        }
    }
    
    /**
     * Updates the search query.
     */
    fun updateSearchQuery(query: String) {
        // take(10) keeps at most the first 10 characters in the log; "..." is appended whatever
        // the length.
        logger.d("FriendsViewModel", "Search query updated: ${query.take(10)}...")
        // The pipeline sees this value, while uiState.searchQuery is mirrored at once so the text
        // field stays current even though results lag by the debounce.
        _searchQuery.value = query
        _uiState.update { it.copy(searchQuery = query) }
    }
    
    /**
     * Clears the search query and results.
     */
    fun clearSearch() {
        logger.d("FriendsViewModel", "Clearing search")
        // Results are cleared immediately instead of after the debounce; the pipeline later emits
        // an empty list for "" too, unless "" was already the last query it let through.
        _searchQuery.value = ""
        _uiState.update { 
            it.copy(
                searchQuery = "",
                searchResults = emptyList()
            )
        }
    }
    
    /**
     * Refreshes the friends list.
     */
    fun refreshFriends() {
        logger.d("FriendsViewModel", "Refreshing friends list")
        // Restart the friends observation if it has ended.
        if (friendsJob?.isActive != true) observeFriends()
        scope.launch {
            _uiState.update { it.copy(isRefreshing = true) }
            
            try {
                // Force a refresh by reloading counts; the refresh ends once they are loaded
                loadFriendsCount().join()
                _uiState.update { it.copy(isRefreshing = false) }
            } catch (e: IllegalStateException) {
                logger.e("Component", "Firebase not initialized", e)
            } catch (e: SecurityException) {
                logger.e("Component", "Security error", e)
                logger.e("FriendsViewModel", "Failed to refresh friends", e)
                _uiState.update { 
                    it.copy(
                        errorMessage = "Failed to refresh friends",
                        isRefreshing = false
                    )
                }
            }
        }
    }
    
    /**
     * Removes a friend and reports the outcome through [actionResult].
     */
    fun removeFriend(friend: Friend) {
        logger.d("FriendsViewModel", "Removing friend: [REDACTED]")
        scope.launch {
            try {
                // Both outcomes are reported on actionResult; the UI does not read them from
                // uiState.
                val result = interactor.removeFriend(friend.id)
                
                when (result) {
                    is AppResult.Ok -> {
                        _actionResult.emit(FriendActionResult.Success)
                        logger.d("FriendsViewModel", "Friend removed successfully")
                    }
                    
                    is AppResult.Err -> {
                        // An Err whose cause has a null message is reported as "Failed to remove
                        // friend".
                        val error = result.cause.message ?: "Failed to remove friend"
                        _actionResult.emit(FriendActionResult.Error(error))
                        logger.w("FriendsViewModel", "Failed to remove friend: $error")
                    }
                }
                
            } catch (e: IllegalStateException) {
                logger.e("Component", "Firebase not initialized", e)
            } catch (e: SecurityException) {
                logger.e("Component", "Security error", e)
                logger.e("FriendsViewModel", "Error removing friend", e)
                _actionResult.emit(FriendActionResult.Error("Failed to remove friend"))
            }
        }
    }
    
    /**
     * Blocks a friend and reports the outcome through [actionResult].
     */
    fun blockFriend(friend: Friend) {
        logger.d("FriendsViewModel", "Blocking friend: [REDACTED]")
        scope.launch {
            try {
                // Same reporting as removeFriend: Ok becomes Success and Err becomes Error with
                // the cause message or a fixed fallback.
                val result = interactor.blockFriend(friend.id)
                
                when (result) {
                    is AppResult.Ok -> {
                        _actionResult.emit(FriendActionResult.Success)
                        logger.d("FriendsViewModel", "Friend blocked successfully")
                    }
                    
                    is AppResult.Err -> {
                        val error = result.cause.message ?: "Failed to block friend"
                        _actionResult.emit(FriendActionResult.Error(error))
                        logger.w("FriendsViewModel", "Failed to block friend: $error")
                    }
                }
                
            } catch (e: IllegalStateException) {
                logger.e("Component", "Firebase not initialized", e)
            } catch (e: SecurityException) {
                logger.e("Component", "Security error", e)
                logger.e("FriendsViewModel", "Error blocking friend", e)
                _actionResult.emit(FriendActionResult.Error("Failed to block friend"))
            }
        }
    }
    
    /**
     * Gets the friendship status for the given friend, or null on failure.
     */
    suspend fun getFriendStatus(friendId: String): FriendStatus? = try {
        // Runs in the caller's coroutine; the two caught exception types yield null, and any other
        // exception propagates to the caller.
        interactor.getFriendStatus(friendId)
    } catch (e: IllegalStateException) {
        logger.e("Component", "Firebase not initialized", e)
        null
    } catch (e: SecurityException) {
        logger.e("Component", "Security error", e)
        logger.e("FriendsViewModel", "Error getting friend status", e)
        null
    }
    
    /**
     * Updates online status with error handling.
     */
    fun updateOnlineStatus(isOnline: Boolean) {
        scope.launch {
            try {
                // The outcome is only logged; uiState is unchanged whatever the result.
                when (val result = interactor.updateOnlineStatus(isOnline)) {
                    is AppResult.Ok -> {
                        logger.d("FriendsViewModel", "Online status updated: $isOnline")
                    }
                    is AppResult.Err -> {
                        logger.e("FriendsViewModel", "Failed to update online status", result.cause)
                    }
                }
            } catch (e: IllegalStateException) {
                logger.e("Component", "Firebase not initialized", e)
            } catch (e: SecurityException) {
                logger.e("Component", "Security error", e)
                logger.e("FriendsViewModel", "Error updating online status", e)
            }
        }
    }
    
    /**
     * Clears current error state.
     */
    fun clearError() {
        // Only errorMessage is reset; isLoading and isRefreshing keep their values.
        _uiState.update { it.copy(errorMessage = null) }
    }
    
    /**
     * Handles friend item actions.
     */
    fun handleFriendAction(action: FriendAction) {
        // Remove and Block reuse the public methods, so their outcomes arrive on actionResult.
        when (action) {
            is FriendAction.RemoveFriend -> removeFriend(action.friend)
            is FriendAction.BlockFriend -> blockFriend(action.friend)
            is FriendAction.ViewProfile -> {
                logger.d("FriendsViewModel", "Viewing profile: [REDACTED]")
            }
            is FriendAction.ToggleNotifications -> {
                logger.d("FriendsViewModel", "Toggling notifications for: [REDACTED]")
                logger.d("FriendsViewModel", "Toggle notifications not implemented yet")
            }
        }
    }

    override fun onCleared() {
        // Runs the base class cleanup first, then only logs; nothing here cancels friendsJob or
        // the search collection directly.
        super.onCleared()
        logger.d("FriendsViewModel", "FriendsViewModel cleared")
    }
}

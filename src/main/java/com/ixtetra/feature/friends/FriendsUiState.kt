package com.ixtetra.feature.friends

import com.ixtetra.core.model.Friend

/**
 * UI state for the friends screen.
 */
data class FriendsUiState(
    val friends: List<Friend> = emptyList(),
    val searchQuery: String = "",
    val searchResults: List<Friend> = emptyList(),
    val isSearching: Boolean = false,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val friendsCount: Int = 0,
    val isRefreshing: Boolean = false,
)

/*
 * Screen state for pending friend requests, replaced by copy on each view model update.
 */
package com.ixtetra.feature.friends

import com.ixtetra.core.data.friends.models.FriendRequest

/**
 * errorMessage may carry a key rather than display text.
 */
data class RequestsUiState(
    val requests: List<FriendRequest> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null
)

package com.ixtetra.feature.friends

import com.ixtetra.core.model.Friend

/**
 * Internal data class for friend content callbacks
 */
internal data class FriendsContentCallbacks(
    val onFriendClick: (Friend) -> Unit,
    val onNavigateToHome: (() -> Unit)?,
    val onRetry: () -> Unit,
    val onSearchQueryChange: (String) -> Unit,
    val onClearSearch: () -> Unit
)

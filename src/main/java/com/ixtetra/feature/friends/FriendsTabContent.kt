package com.ixtetra.feature.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ixtetra.core.model.Friend
import com.ixtetra.coreui.components.emptyFriendsState
import com.ixtetra.coreui.components.friendsList
import com.ixtetra.coreui.components.friendsLoadingState
import com.ixtetra.coreui.components.searchAppBar
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.friends.R

/**
 * Friends list content composable. Accepts a [FriendsViewModel] and navigation
 * callbacks directly.
 *
 * Supports pull-to-refresh and an inline error state with retry.
 *
 * @param viewModel The [FriendsViewModel] providing UI state and action dispatch.
 * @param onFriendClick Navigation callback invoked when a friend row is tapped.
 * @param onNavigateToHome Callback for the empty state CTA (navigate to Home tab).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FriendsTabContent(
  viewModel: FriendsViewModel,
  onFriendClick: (Friend) -> Unit,
  onNavigateToHome: (() -> Unit)? = null,
) {
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  val pullToRefreshState = rememberPullToRefreshState()
  // Keyed on viewModel so the bound refreshFriends reference stays the same across recompositions
  // and only changes when a different view model is passed.
  val onRetry = remember(viewModel) { viewModel::refreshFriends }
  val callbacks = FriendsContentCallbacks(
    onFriendClick, onNavigateToHome, onRetry, viewModel::updateSearchQuery, viewModel::clearSearch,
  )

  // Pull-to-refresh and the error state's retry button run the same refreshFriends action.
  PullToRefreshBox(
    isRefreshing = uiState.isRefreshing,
    onRefresh = callbacks.onRetry,
    state = pullToRefreshState,
  ) {
    // Every state, including loading, error and empty, sits inside the refresh box, so the pull
    // gesture is always available.
    FriendsContent(uiState, callbacks)
  }
}

@Composable
private fun FriendsContent(
  uiState: FriendsUiState,
  callbacks: FriendsContentCallbacks,
) {
  // Branch order sets priority: loading beats error, and error beats the list, so friends already
  // held are hidden while errorMessage is set. The empty state shows only when neither loading nor
  // an error applies.
  when {
    uiState.isLoading -> {
      friendsLoadingState()
    }
    // The non-null assertion below relies on this same check; the two must stay together.
    uiState.errorMessage != null -> {
      FriendsErrorState(
        errorMessage = uiState.errorMessage!!,
        onRetry = callbacks.onRetry,
      )
    }
    uiState.friends.isEmpty() -> {
      emptyFriendsState(onNavigateToHome = callbacks.onNavigateToHome)
    }
    else -> Column {
      searchAppBar(
        searchQuery = uiState.searchQuery,
        onSearchQueryChange = callbacks.onSearchQueryChange,
        onClearSearch = callbacks.onClearSearch,
        modifier = Modifier.padding(horizontal = Dimens.spacing.md),
      )
      // While a query is typed, the list shows the matches of the debounced search.
      friendsList(
        friends = if (uiState.searchQuery.isBlank()) uiState.friends else uiState.searchResults,
        isSearching = uiState.isSearching,
        onFriendClick = callbacks.onFriendClick,
      )
    }
  }
}

/**
 * Inline error state for the friends list. Shown when loading fails.
 * Provides a retry button to re-initiate the fetch.
 *
 * @param errorMessage Error text from [FriendsUiState.errorMessage].
 * @param onRetry Callback invoked when the user taps the retry button.
 */
@Composable
internal fun FriendsErrorState(
  errorMessage: String,
  onRetry: () -> Unit,
) {
  val spacing = Dimens.spacing
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    Column(
      modifier = Modifier.padding(spacing.lg),
      verticalArrangement = Arrangement.spacedBy(spacing.md),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      FriendsErrorStateIcon()
      FriendsErrorStateTitle()
      FriendsErrorStateMessage(errorMessage = errorMessage)
      FriendsErrorStateRetryButton(onRetry = onRetry)
    }
  }
}

@Composable
private fun FriendsErrorStateIcon() {
  // The icon reuses the generic error string as its accessibility description; the title and
  // message below carry the visible text.
  Icon(
    imageVector = Icons.Default.Person,
    contentDescription = stringResource(R.string.friends_generic_error),
    modifier = Modifier.size(48.dp),
    tint = MaterialTheme.colorScheme.error,
  )
}

@Composable
private fun FriendsErrorStateTitle() {
  Text(
    text = stringResource(R.string.friends_list_error_title),
    style = MaterialTheme.typography.titleMedium,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
  )
}

@Composable
private fun FriendsErrorStateMessage(
  errorMessage: String,
) {
  Text(
    text = errorMessage,
    style = MaterialTheme.typography.bodyMedium,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign = TextAlign.Center,
  )
}

@Composable
private fun FriendsErrorStateRetryButton(
  onRetry: () -> Unit,
) {
  Button(
    onClick = onRetry,
    content = {
      Text(text = stringResource(R.string.friends_list_retry))
    },
  )
}

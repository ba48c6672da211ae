/*
 * Renders the friend-requests tab by getting RequestsViewModel from Hilt and collecting its state
 * in a lifecycle-aware way. The content sits inside a pull-to-refresh box whose indicator follows
 * isRefreshing and whose pull gesture calls refreshRequests.
 */
package com.ixtetra.feature.friends

import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
internal fun RequestsTabContent() {
    val requestsViewModel: RequestsViewModel = hiltViewModel()
    val uiState by requestsViewModel.uiState.collectAsStateWithLifecycle()
    val pullToRefreshState = rememberPullToRefreshState()

    PullToRefreshBox(
        isRefreshing = uiState.isRefreshing,
        onRefresh = requestsViewModel::refreshRequests,
        state = pullToRefreshState,
    ) {
        // The branch order sets precedence: loading wins over an error, an error hides the list
        // even when requests is non-empty, and the empty state shows only when neither applies.
        when {
            uiState.isLoading -> requestsLoadingState()
            // The !! is required because uiState is a delegated property, so the compiler cannot
            // smart-cast it after the null check.
            uiState.errorMessage != null -> requestsErrorState(
                errorMessage = uiState.errorMessage!!,
                onRetry = requestsViewModel::loadRequests,
                onDismissError = requestsViewModel::clearError
            )
            uiState.requests.isEmpty() -> requestsEmptyState()
            else -> requestsList(
                requests = uiState.requests,
                onAcceptRequest = requestsViewModel::acceptRequest,
                onDeclineRequest = { }
            )
        }
    }
}

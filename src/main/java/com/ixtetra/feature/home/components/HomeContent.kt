/*
 * Renders the home screen body, choosing between a loading, error or success view from the current
 * HomeUiState and wrapping it in pull-to-refresh. The loading flag is derived once and memoized
 * from three state fields, then passed with the scroll state to the column through
 * HomeContentColumnParams. Pulling down sends SyncLocationNow to the view model, and the spinner
 * follows uiState.isRefreshing rather than any local flag.
 */
package com.ixtetra.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.home.HomeContract
import com.ixtetra.feature.home.HomeViewModel
import com.ixtetra.feature.home.state.HomeUiState

/**
 * Main content component for the home screen.
 *
 * Handles loading, error, and success states:
 * - Loading: Shows the loading state
 * - Error: Shows the error state
 * - Success: Shows the success state once a QR bitmap is available
 * - Includes pull-to-refresh functionality that triggers a location sync
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun homeContent(
    uiState: HomeUiState,
    viewModel: HomeViewModel,
    modifier: Modifier = Modifier,
) {
    // Derive loading state from UI state
    val shouldShowLoading = rememberHomeContentLoadingState(uiState)

    // Scroll state for the main column
    val scrollState = rememberScrollState()

    // Pull refresh state
    val pullRefreshState = rememberHomeContentPullRefreshState(uiState, viewModel)

    // The pullRefresh modifier on the Box feeds drag gestures to the shared state, and the
    // indicator is declared after the column so it draws on top of the scrolling content.
    Box(
        modifier = modifier
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content column with all states
        HomeContentColumn(
            params =
                 HomeContentColumnParams(
                    uiState = uiState,
                    viewModel = viewModel,
                    shouldShowLoading = shouldShowLoading,
                    scrollState = scrollState,
                ),
        )

        // Pull to refresh indicator
        PullRefreshIndicator(
            refreshing = uiState.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

/**
 * Remember loading state with memoization.
 */
@Composable
private fun rememberHomeContentLoadingState(uiState: HomeUiState): State<Boolean> = remember(uiState.isLoading, uiState.qrBitmap, uiState.error) {
    // The remember keys rebuild this derived state whenever isLoading, qrBitmap or error changes.
    derivedStateOf {
        // Loading also shows when nothing has arrived yet, for example when isLoading is false and
        // both qrBitmap and error are null.
        uiState.isLoading || (uiState.qrBitmap == null && uiState.error == null)
    }
}

/**
 * Remember pull refresh state with memoized callback.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun rememberHomeContentPullRefreshState(
    uiState: HomeUiState,
    viewModel: HomeViewModel,
): PullRefreshState = rememberPullRefreshState(
    refreshing = uiState.isRefreshing,
    onRefresh = remember(viewModel) { { viewModel.handleAction(HomeContract.Action.SyncLocationNow) } },
)

/**
 * Content column with all states.
 */
@Composable
private fun HomeContentColumn(params: HomeContentColumnParams) {
    // The same lg step is used for both the outer padding and the gap between children.
    val spacing = Dimens.spacing
    // verticalScroll is needed so that pullRefresh receives nested scroll events even when the
    // content is shorter than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(params.scrollState)
            .padding(spacing.lg)
            .testTag("home_screen")
            .semantics {
                // Together with the test tag, this lets UI tests and accessibility services find
                // the screen.
                contentDescription = "Home screen"
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(spacing.lg),
    ) {
        // Branch order sets priority, so loading wins over an error: with isLoading true and an
        // error present, the loading view is shown.
        when {
            params.shouldShowLoading.value -> homeLoadingState()
            // This branch is reached only when not loading, and the condition ensures error is
            // non-null at this point.
            params.uiState.error != null ->
                homeErrorState(
                    error = params.uiState.error!!,
                    viewModel = params.viewModel,
                )
            // A success view needs a bitmap and no error, because the error branch is checked
            // first.
            params.uiState.qrBitmap != null ->
                homeSuccessState(
                    state = params.uiState,
                    viewModel = params.viewModel,
                )
            else -> homeLoadingState()
        }
    }
}

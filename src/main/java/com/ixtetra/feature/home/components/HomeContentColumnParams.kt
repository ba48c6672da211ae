package com.ixtetra.feature.home.components

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import com.ixtetra.feature.home.HomeViewModel
import com.ixtetra.feature.home.state.HomeUiState

/**
 * Parameter object for HomeContentColumn.
 */
internal data class HomeContentColumnParams(
    val uiState: HomeUiState,
    val viewModel: HomeViewModel,
    val shouldShowLoading: State<Boolean>,
    val scrollState: ScrollState,
)

/*
 * Bundles the home screen content's inputs into one value; the permission controller may be null
 * and the modifier defaults to the plain Modifier.
 */
package com.ixtetra.feature.home

import androidx.compose.ui.Modifier
import com.ixtetra.feature.home.state.HomeUiState

internal data class HomeScreenContentParams(
    val uiState: HomeUiState,
    val viewModel: HomeViewModel,
    val locationPermissionController: LocationPermissionController?,
    val onShowLocationRationale: () -> Unit,
    val modifier: Modifier = Modifier,
)

/*
 * Bundles the Home screen's view state, the visibility flags for its sheet and dialogs, and its
 * permission controllers into one value. It also provides small mappers from the contract state to
 * the values stored there. The MutableState fields are shared handles, so a copy of this data
 * class still reads and writes the same flags.
 */
package com.ixtetra.feature.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ixtetra.feature.home.components.toHomeUiState
import com.ixtetra.feature.home.state.HomeUiState

/**
 * Everything the Home screen's scaffold, sheet and dialogs read, built once per composition by
 * rememberHomeScreenState.
 */
internal data class HomeScreenState(
    val uiState: HomeUiState,
    val unreadCount: Int,
    val currentUserPhotoUrl: String?,
    val currentUserDisplayName: String?,
    val showNotificationsSheet: MutableState<Boolean>,
    val showNotificationPermissionDialog: MutableState<Boolean>,
    val showLocationPermissionDialog: MutableState<Boolean>,
    val showBackgroundPermissionEducationDialog: MutableState<Boolean>,
    val notificationPermissionController: NotificationPermissionController?,
    val locationPermissionController: LocationPermissionController?,
    val resumeCounter: MutableState<Int>,
)

internal data class HomeScreenScaffoldParams(
    val screenState: HomeScreenState,
    val viewModel: HomeViewModel,
    val navigateToSettings: () -> Unit,
    val modifier: Modifier = Modifier,
)

/**
 * Combines the contract state with two inputs it does not hold, whether location is actually
 * enabled and whether the banner was dismissed, by passing them to toHomeUiState.
 */
internal fun mapHomeUiState(
    contractState: HomeContract.State,
    isLocationActuallyEnabled: Boolean,
    isBannerDismissed: Boolean,
): HomeUiState = contractState.toHomeUiState(
    isLocationEnabled = isLocationActuallyEnabled,
    isLocationBannerDismissed = isBannerDismissed,
)

internal fun mapCurrentUserPhotoUrl(state: HomeContract.State): String? = state.currentUserPhotoUrl

internal fun mapCurrentUserDisplayName(state: HomeContract.State): String? = state.currentUserDisplayName

package com.ixtetra.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixtetra.coreui.components.homeErrorState as coreHomeErrorState
import com.ixtetra.coreui.components.homeLoadingState as coreHomeLoadingState
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.home.HomeContract
import com.ixtetra.feature.home.HomeViewModel
import com.ixtetra.feature.home.state.HomeError
import com.ixtetra.feature.home.state.HomeUiState

/**
 * Loading state Composable delegating to the shared home loading component.
 */
@Composable
internal fun homeLoadingState() {
    coreHomeLoadingState()
}

/**
 * Error state Composable showing an error message and retry button.
 *
 * @param error the HomeError instance to display with appropriate message
 * @param viewModel used to dispatch retry action
 */
@Composable
internal fun homeErrorState(
    error: HomeError,
    viewModel: HomeViewModel
) {
    // Only NetworkError adds detail, its reason. Unknown shows its own message unchanged.
    val errorMessage = error.toDisplayMessage()

    // remember(viewModel) keeps one retry lambda across recompositions while the same view model
    // is passed, so the callee sees a stable parameter and can skip recomposing. A new view model
    // yields a new lambda.
    coreHomeErrorState(
        message = errorMessage,
        onRetry = remember(viewModel) { { viewModel.handleAction(HomeContract.Action.RetryAfterError) } }
    )
}

/**
 * Success state Composable showing the invite card with QR code,
 * sharing buttons, and location information.
 *
 * @param state the current HomeUiState containing all display data
 * @param viewModel used to dispatch user actions
 */
@Composable
internal fun homeSuccessState(
    state: HomeUiState,
    viewModel: HomeViewModel
) {
    val spacing = Dimens.spacing
    
    // spacedBy puts the lg gap only between the three children, not before the first or after the
    // last. The QR card still gets isLoading and error here, and its retry sends the same
    // RetryAfterError as the error screen.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing.lg),
        horizontalAlignment = Alignment.Start
    ) {
        // Invite QR Card
        InviteQrCard(
            qrBitmap = state.qrBitmap,
            isLoading = state.isLoading,
            error = state.error,
            modifier = Modifier.fillMaxWidth(),
            onRetry = remember(viewModel) { { viewModel.handleAction(HomeContract.Action.RetryAfterError) } }
        )

        // Share Buttons
        ShareButtons(
            onShare = remember(viewModel) { { viewModel.handleAction(HomeContract.Action.ShareInvite) } },
            onCopy = remember(viewModel) { { viewModel.handleAction(HomeContract.Action.CopyInviteUrl) } },
            modifier = Modifier.fillMaxWidth(),
            enabled = true
        )

        // Location Info Card
        LocationInfoCard(
            syncCaption = state.syncCaption,
            a11ySyncCaption = state.a11ySyncCaption,
            placeName = state.placeName,
            countryCode = state.countryCode,
            onSyncNow = remember(viewModel) { { viewModel.handleAction(HomeContract.Action.SyncLocationNow) } },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Converts a HomeError to a user-friendly display message.
 */
internal fun HomeError.toDisplayMessage(): String = when (this) {
    is HomeError.NoToken -> "No invite token available"
    is HomeError.QrGenerationFailed -> "Failed to generate QR code"
    is HomeError.NetworkError -> "Network error: $reason"
    is HomeError.Unknown -> message
}

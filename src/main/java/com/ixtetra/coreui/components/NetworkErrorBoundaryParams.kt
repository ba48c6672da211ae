package com.ixtetra.coreui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixtetra.core.error.AppError

/**
 * Parameter object for NetworkErrorBoundary.
 */
data class NetworkErrorBoundaryParams(
    val modifier: Modifier = Modifier,
    val error: AppError.NetworkError?,
    val onRetry: () -> Unit,
    val onGoOffline: () -> Unit,
    val content: @Composable () -> Unit,
)

package com.ixtetra.coreui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixtetra.core.error.AppError

/**
 * Parameter object for LocationErrorBoundary.
 */
data class LocationErrorBoundaryParams(
    val modifier: Modifier = Modifier,
    val error: AppError.LocationError?,
    val onRetry: () -> Unit,
    val onSkipLocation: () -> Unit,
    val content: @Composable () -> Unit,
)

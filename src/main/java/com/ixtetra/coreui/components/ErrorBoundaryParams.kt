package com.ixtetra.coreui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixtetra.core.error.AppError

/**
 * Parameters object for ErrorBoundary component
 */
internal data class ErrorBoundaryParams(
    val modifier: Modifier = Modifier,
    val error: AppError?,
    val onRetry: () -> Unit,
    val onFallback: () -> Unit,
    val content: @Composable () -> Unit
)

package com.ixtetra.coreui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Configuration for ErrorBoundary
 */
data class ErrorBoundaryConfig(
    val modifier: Modifier = Modifier,
    val onRetry: (() -> Unit)? = null,
    val onFallback: (() -> Unit)? = null,
    val content: @Composable () -> Unit
)

package com.ixtetra.coreui.components

import com.ixtetra.core.error.AppError

/**
 * Data class for error state
 */
internal data class ErrorStateData(
    val error: AppError,
    val retryAttempts: Int,
    val maxRetryAttempts: Int,
    val onRetry: () -> Unit,
    val onFallback: () -> Unit
)

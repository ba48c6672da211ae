package com.ixtetra.coreui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixtetra.core.error.AppError

/**
 * Parameters for [AuthErrorBoundary].
 */
data class AuthErrorBoundaryParams(
    val modifier: Modifier = Modifier,
    val error: AppError.AuthError?,
    val onRetry: () -> Unit,
    val onSignIn: () -> Unit,
    val content: @Composable () -> Unit
)

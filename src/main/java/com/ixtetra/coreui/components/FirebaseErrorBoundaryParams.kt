package com.ixtetra.coreui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixtetra.core.error.AppError

/** Parameters for the Firebase error boundary. */
data class FirebaseErrorBoundaryParams(
    /** The root modifier. */
    val modifier: Modifier = Modifier,
    /** The [AppError.FirebaseError] that occurred, if any. */
    val error: AppError.FirebaseError?,
    /** Callback invoked when the user retries. */
    val onRetry: () -> Unit,
    /** Callback invoked when the user chooses to continue. */
    val onContinue: () -> Unit,
    /** The composable content to render. */
    val content: @Composable () -> Unit
)

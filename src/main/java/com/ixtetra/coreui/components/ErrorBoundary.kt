/*
 * Wraps composable content so that, while an AppError is present, a full-screen error screen
 * replaces it, with a retry button and a fallback button. The public ErrorBoundary and the four
 * typed variants each pack their arguments into ErrorBoundaryParams and hand them to one private
 * ErrorBoundary. That function keeps a retry counter in remembered state across recompositions.
 * The counter and the retry limit travel to the render helpers in ErrorStateData, so the button
 * row and the retry handler test the same condition. Once the error clears, the content is shown
 * again and the counter returns to zero.
 */
package com.ixtetra.coreui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixtetra.core.error.AppError
import com.ixtetra.coreui.theme.Dimens

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Error boundary component that displays user-friendly error messages
 * with consistent retry behavior and fallback UI
 */
@Composable
fun ErrorBoundary(
    modifier: Modifier = Modifier,
    error: AppError?,
    onRetry: () -> Unit,
    onFallback: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Bundles the arguments so every public entry point reaches the same private implementation
    // and shares its retry logic.
    ErrorBoundary(ErrorBoundaryParams(modifier, error, onRetry, onFallback, content))
}

@Composable
private fun ErrorBoundary(params: ErrorBoundaryParams) {
    val coroutineScope = rememberCoroutineScope()
    // Counts retries made while an error screen is shown. It is held with remember, so it survives
    // recomposition but restarts at zero if this boundary leaves composition.
    var retryAttempts by remember { mutableStateOf(0) }
    val maxRetryAttempts = 3
    
    if (params.error != null) {
        // Show error UI
        val onRetry: () -> Unit = remember(params, coroutineScope) { 
            {
                // Reads the counter when the handler is called, not when it was composed. With the
                // limit of 3, the first three calls raise the count to 1, 2 and 3 and reach
                // onRetry. A fourth call, or any error that shouldRetry rejects, goes to
                // onFallback instead.
                if (retryAttempts < maxRetryAttempts && AppError.shouldRetry(params.error)) {
                    // The count rises before any delay, so the Retry button can disappear on the
                    // next recomposition while the delayed onRetry is still pending.
                    retryAttempts++
                    
                    // Add delay before retry if specified
                    if (params.error.retryDelayMs > 0) {
                        // The delayed call runs in the scope from rememberCoroutineScope, so it is
                        // cancelled if this boundary leaves composition before the delay ends.
                        coroutineScope.launch {
                            delay(params.error.retryDelayMs)
                            params.onRetry()
                        }
                    } else {
                        params.onRetry()
                    }
                } else {
                    params.onFallback()
                }
            }
        }
        
        val onFallback = params.onFallback
        
        val errorStateData = ErrorStateData(
            params.error,
            retryAttempts,
            maxRetryAttempts,
            onRetry,
            onFallback
        )
        
        errorState(errorStateData, params.modifier)
    } else {
        // Reset retry counter on success
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) starts each time this branch enters composition. Every switch
            // from an error back to content therefore clears the count, and the next error starts
            // with a full set of retries.
            retryAttempts = 0
        }
        
        // Show content
        params.content()
    }
}

/**
 * Full screen error state with retry and fallback options
 */
@Composable
private fun errorState(data: ErrorStateData, modifier: Modifier = Modifier) {
    val spacing = Dimens.spacing
    
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(spacing.md),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Vertical gaps run md after the icon, sm after the title and lg before the buttons. Each
        // gap is added by the helper that draws the element above it.
        renderErrorIcon()
        renderErrorTitle()
        renderErrorMessage(data.error.userMessage)
        renderActionButtons(data)
    }
}

@Composable
private fun renderErrorIcon() {
    val spacing = Dimens.spacing
    
    // contentDescription is null, so screen readers skip the icon and the title and message carry
    // the meaning.
    Icon(
        imageVector = Icons.Default.Error,
        contentDescription = null,
        modifier = Modifier.size(64.dp),
        tint = MaterialTheme.colorScheme.error
    )
    
    Spacer(modifier = Modifier.height(spacing.md))
}

@Composable
private fun renderErrorTitle() {
    val spacing = Dimens.spacing
    
    Text(
        text = "Something went wrong",
        style = MaterialTheme.typography.headlineSmall,
        color = MaterialTheme.colorScheme.onSurface
    )
    
    Spacer(modifier = Modifier.height(spacing.sm))
}

@Composable
private fun renderErrorMessage(message: String) {
    val spacing = Dimens.spacing
    
    Text(
        text = message,
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center
    )
    
    Spacer(modifier = Modifier.height(spacing.lg))
}

@Composable
private fun renderActionButtons(data: ErrorStateData) {
    val spacing = Dimens.spacing
    
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing.sm),
        verticalAlignment = Alignment.Top
    ) {
        // Retry button (show if retries remaining)
        if (data.retryAttempts < data.maxRetryAttempts && AppError.shouldRetry(data.error)) {
            // Shown only under the same test the retry handler applies, so once the count reaches
            // the limit only the fallback button remains.
            IxtetraPrimaryButton(
                onClick = data.onRetry,
                contentDescription = "Retry requested action"
            ) {
                Text("Try Again")
            }
        }
        
        // Fallback button (always available), named for the fallback that each variant passes
        IxtetraOutlineButton(
            onClick = data.onFallback,
            contentDescription = "Continue without retry"
        ) {
            // The label is picked from the error's subtype alone. An AuthError shows Sign In
            // whichever boundary wrapped it, and any subtype other than auth or location shows
            // Continue Offline.
            Text(
                when (data.error) {
                    is AppError.AuthError -> "Sign In"
                    is AppError.LocationError -> "Skip Location"
                    else -> "Continue Offline"
                }
            )
        }
    }
}

/**
 * Specific error boundary for network-related errors
 */
@Composable
fun NetworkErrorBoundary(
    params: NetworkErrorBoundaryParams
) {
    // onGoOffline fills the fallback slot, so it runs when the fallback button is pressed or when
    // a retry call finds retries used up.
    ErrorBoundary(
        ErrorBoundaryParams(
            params.modifier,
            params.error,
            params.onRetry,
            params.onGoOffline,
            params.content
        )
    )
}

/**
 * Specific error boundary for authentication errors
 */
@Composable
fun AuthErrorBoundary(
    params: AuthErrorBoundaryParams
) {
    // onSignIn fills the fallback slot, so it runs from the fallback button or once retries are
    // exhausted.
    ErrorBoundary(
        ErrorBoundaryParams(
            params.modifier,
            params.error,
            params.onRetry,
            params.onSignIn,
            params.content
        )
    )
}

/**
 * Specific error boundary for Firebase-related errors
 */
@Composable
fun FirebaseErrorBoundary(
    params: FirebaseErrorBoundaryParams
) {
    // onContinue fills the fallback slot, so it runs from the fallback button or once retries are
    // exhausted.
    ErrorBoundary(
        ErrorBoundaryParams(
            params.modifier,
            params.error,
            params.onRetry,
            params.onContinue,
            params.content
        )
    )
}

/**
 * Specific error boundary for location-related errors
 */
@Composable
fun LocationErrorBoundary(
    params: LocationErrorBoundaryParams
) {
    // onSkipLocation fills the fallback slot, so it runs from the fallback button or once retries
    // are exhausted.
    ErrorBoundary(
        ErrorBoundaryParams(
            params.modifier,
            params.error,
            params.onRetry,
            params.onSkipLocation,
            params.content
        )
    )
}

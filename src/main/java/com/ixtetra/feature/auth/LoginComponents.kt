/*
 * Builds the login screen's header and status messages and drives navigation to the home screen.
 * LoginHeader and LoginStatusMessages only lay out content chosen by the flags they receive.
 * HandleNavigationEffects runs two effects, one for the auth state and one for the UI state. Each
 * effect checks the shared alreadyNavigated flag and sets it before calling onNavigateToHome.
 */
package com.ixtetra.feature.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixtetra.core.navigation.AuthState
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.coreui.util.a11yHeading
import kotlinx.coroutines.delay

// Named constants
private val LOGO_SIZE = 120.dp
/**
 * Time the success message stays visible before the UI-state effect resets the view model and
 * navigates: 1500 ms.
 */
private const val SUCCESS_MESSAGE_DELAY_MS = 1500L

/**
 * Login header with logo, title, and subtitle.
 */
@Composable
internal fun LoginHeader(isSignUp: Boolean) {
    val spacing = Dimens.spacing
    Column(
        modifier = Modifier
            .a11yHeading(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // IxteTra logo with rounded corners
        Image(
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = "IxteTra Logo",
            modifier = Modifier
                .size(LOGO_SIZE)
                .clip(RoundedCornerShape(20.dp)),
        )

        Spacer(modifier = Modifier.height(spacing.lg))

        Text(
            text = "IxteTra",
            style = MaterialTheme.typography.headlineLarge,
            color = MaterialTheme.colorScheme.primary,
        )

        Spacer(modifier = Modifier.height(spacing.sm))

        // The subtitle is the only part that depends on the mode: true gives "Create your
        // account", false gives "Welcome back".
        Text(
            text = if (isSignUp) "Create your account" else "Welcome back",
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // The large trailing spacer separates the header from whatever the caller places below it.
        Spacer(modifier = Modifier.height(spacing.xxxl))
    }
}

/**
 * Status messages for login/signup flow.
 */
@Composable
internal fun LoginStatusMessages(
    showSuccessMessage: Boolean,
    uiState: AuthUiState,
    isGoogleSignInInProgress: Boolean,
) {
    val spacing = Dimens.spacing
    // The two checks are independent, so if both are true the success message appears above the
    // loading message.
    if (showSuccessMessage) {
        SuccessMessage()
        Spacer(modifier = Modifier.height(spacing.lg))
    }

    // A pending view model request and a Google sign-in in progress show the same loading message,
    // and either one alone is enough.
    if (uiState is AuthUiState.Loading || isGoogleSignInInProgress) {
        LoadingMessage()
        Spacer(modifier = Modifier.height(spacing.lg))
    }
}

/**
 * Handles navigation effects and delays.
 */
@Composable
internal fun HandleNavigationEffects(
    data: NavigationEffectsData,
) {
    // Handle navigation when user is already authenticated
    LaunchedEffect(data.authState) {
        // This effect restarts whenever authState changes. The alreadyNavigated check stops it
        // from navigating again after the UI-state path has already set the flag.
        if (data.authState is AuthState.Valid && !data.alreadyNavigated) {
            data.alreadyNavigatedSetter(true)
            data.logger.d("LoginScreen", "Navigating to Home via auth state observer")
            data.onNavigateToHome()
        }
    }

    // Navigation effect - show success message, wait, then reset state and navigate
    LaunchedEffect(data.uiState) {
        // Every uiState change is logged, including changes that do not lead to navigation.
        data.logger.d("LoginScreen", "uiState changed: ${data.uiState}")
        if (data.uiState is AuthUiState.Success && !data.alreadyNavigated) {
            // If uiState changes during the delay, Compose cancels this coroutine, so the reset
            // and the navigation below are skipped.
            data.showSuccessMessage(true)
            // Wait to show success message
            delay(SUCCESS_MESSAGE_DELAY_MS)

            // Reset AuthViewModel state
            data.viewModel.resetState()

            // The flag is set before navigating so the auth-state effect sees it and does not
            // trigger a second navigation.
            data.alreadyNavigatedSetter(true)
            data.logger.d("LoginScreen", "Navigating to Home via uiState observer")
            data.onNavigateToHome()
        }
    }
}

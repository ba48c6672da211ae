/*
 * Renders the action area under the login fields: an email submit button, a sign-up/login toggle,
 * an "or" divider and a Google sign-in button. LoginActions derives one enabled flag from the auth
 * state and the Google progress flag. It passes that flag, along with the view model, into each
 * child's data holder, so all buttons lock together while any sign-in runs. The toggle only
 * reports the flipped mode to its caller, which must pass the new isSignUp value back before the
 * labels and the email action change.
 */
package com.ixtetra.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.coreui.util.a11yContentDescription

@Composable
internal fun LoginActions(data: LoginActionsData) {
    // Actions are disabled while the view model reports Loading or a Google flow is pending; for
    // example, Loading with no Google flow still yields false.
    val isActionsEnabled = !(data.uiState is AuthUiState.Loading || data.isGoogleSignInInProgress)
    LoginButton(
        data = LoginButtonData(
            email = data.email,
            password = data.password,
            isSignUp = data.isSignUp,
            uiState = data.uiState,
            isActionsEnabled = isActionsEnabled,
            viewModel = data.viewModel,
            logger = data.logger
        )
    )
    Spacer(
        modifier = Modifier.height(
            Dimens.spacing.md
        )
    )
    ToggleSignUpButton(
        isSignUp = data.isSignUp,
        onIsSignUpChange = data.onIsSignUpChange,
        isActionsEnabled = isActionsEnabled
    )
    Spacer(
        modifier = Modifier.height(Dimens.spacing.lg)
    )
    LoginDivider()
    Spacer(
        modifier = Modifier.height(Dimens.spacing.lg)
    )
    GoogleSignInButton(
        data = GoogleSignInButtonData(
            uiState = data.uiState,
            isGoogleSignInInProgress = data.isGoogleSignInInProgress,
            isActionsEnabled = isActionsEnabled,
            viewModel = data.viewModel,
            onGoogleSignInClick = data.onGoogleSignInClick
        )
    )
}

@Composable
fun LoginButton(data: LoginButtonData) {
    // The enabled state and click handling are split into the helpers below, so a click can only
    // reach the view model when the field and state checks pass.
    Button(
        onClick = { handleLoginButtonClick(data) },
        modifier = loginButtonModifier(data.isSignUp),
        enabled = isLoginButtonEnabled(data),
    ) {
        LoginButtonContent(data.uiState, data.isSignUp)
    }
}

/**
 * Logs the current mode, then sends the raw email and password to either sign-up or sign-in. No
 * trimming or validation happens here beyond the blank check that gates the button.
 */
private fun handleLoginButtonClick(data: LoginButtonData) {
    data.logger.d("LoginScreen", "Login/SignUp button pressed. isSignUp=${data.isSignUp}")
    if (data.isSignUp) {
        data.viewModel.signUpWithEmail(data.email, data.password)
    } else {
        data.viewModel.signInWithEmail(data.email, data.password)
    }
}

/**
 * The accessibility description follows the mode, so screen readers hear sign-up or login wording.
 * The test tag lets UI tests find this button regardless of its visible label.
 */
@Composable
private fun loginButtonModifier(isSignUp: Boolean): Modifier = Modifier
    .fillMaxWidth()
    .testTag("login_submit_button")
    .sizeIn(minHeight = 48.dp)
    .a11yContentDescription(if (isSignUp) R.string.a11y_signup_with_email else R.string.a11y_login_with_email)

/**
 * Both fields must contain a non-whitespace character. For example, a password of "   " keeps the
 * button disabled even when actions are enabled.
 */
private fun isLoginButtonEnabled(data: LoginButtonData): Boolean =
    data.email.isNotBlank() && data.password.isNotBlank() && data.isActionsEnabled

@Composable
private fun LoginButtonContent(uiState: AuthUiState, isSignUp: Boolean) {
    // Only uiState is checked here, so a Loading state shows "Signing in..." even in sign-up mode.
    if (uiState is AuthUiState.Loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onPrimary
        )
        Spacer(modifier = Modifier.width(Dimens.spacing.sm))
        Text(
            text = "Signing in...",
            style = MaterialTheme.typography.labelLarge
        )
    } else {
        val label = if (isSignUp) {
            "Sign Up"
        } else {
            "Login"
        }
        Text(text = label, style = MaterialTheme.typography.labelLarge)
    }
}

@Composable
fun ToggleSignUpButton(
    isSignUp: Boolean,
    onIsSignUpChange: (Boolean) -> Unit,
    isActionsEnabled: Boolean,
) {
    TextButton(
        onClick = { onIsSignUpChange(!isSignUp) },
        modifier = Modifier.sizeIn(minHeight = 48.dp),
        enabled = isActionsEnabled
    ) {
        Text(
            text = if (isSignUp) {
                "Already have an account? Login"
            } else {
                "Don't have an account? Sign Up"
            },
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
fun LoginDivider() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both dividers take weight 1f, so they split the width left after the padded "or" label
        // equally.
        HorizontalDivider(modifier = Modifier.weight(1f))
        Text(
            text = "or",
            modifier = Modifier.padding(horizontal = Dimens.spacing.md),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        HorizontalDivider(modifier = Modifier.weight(1f))
    }
}

@Composable
fun GoogleSignInButton(
    data: GoogleSignInButtonData,
) {
    OutlinedButton(
        onClick = {
            if (data.isActionsEnabled) {
                data.viewModel.startGoogleSignIn()
                data.onGoogleSignInClick()
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .testTag("login_google_button")
            .sizeIn(minHeight = 48.dp)
            .a11yContentDescription(R.string.a11y_google_sign_in),
        enabled = data.isActionsEnabled
    ) {
        // This is the same condition that LoginActions uses to clear isActionsEnabled. When the
        // data comes from there, the spinner therefore only appears on a disabled button.
        if (data.uiState is AuthUiState.Loading || data.isGoogleSignInInProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp), color = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(Dimens.spacing.sm))
            Text(
                text = "Signing in...",
                style = MaterialTheme.typography.labelLarge
            )
        } else {
            Text(
                text = "Continue with Google",
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}

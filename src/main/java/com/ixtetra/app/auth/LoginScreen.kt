/*
 * Renders the sign-in screen from LoginViewModel's state and passes Google button clicks, with the
 * hosting activity, to the view model. LoginScreen collects the state, runs effects that check the
 * auth state once and call onSignedIn on Success, then lays out a title, the button and an
 * optional error text. Loading disables the button and adds a spinner. Error shows its message
 * under the button.
 */
package com.ixtetra.app.auth

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.app.R
import com.ixtetra.coreui.theme.Dimens

@Composable
fun LoginScreen(
    viewModel: LoginViewModel = hiltViewModel(),
    onSignedIn: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen picks up the latest
    // value when it becomes visible again.
    val state by viewModel.state.collectAsStateWithLifecycle()

    handleLoginEffects(viewModel, state, onSignedIn)

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        loginContent(state, viewModel)
    }
}

@Composable
private fun handleLoginEffects(
    viewModel: LoginViewModel,
    state: LoginUiState,
    onSignedIn: () -> Unit,
) {
    // Keyed on Unit, so the auth check runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.checkAuthState() }
    // Keyed on state, so this restarts only when state changes to a value unequal to the previous
    // one, and onSignedIn fires once per such Success rather than on every recomposition.
    LaunchedEffect(state) {
        if (state is LoginUiState.Success) onSignedIn()
    }
}

@Composable
private fun loginContent(
    state: LoginUiState,
    viewModel: LoginViewModel,
) {
    val spacing = Dimens.spacing
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(all = spacing.lg),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        loginTitle()
        loginButton(state, viewModel)
        loginErrorMessage(state)
    }
}

@Composable
private fun loginTitle() {
    Text(
        text = "Welcome to IxteTra",
        style = MaterialTheme.typography.headlineMedium,
        modifier = Modifier.padding(bottom = Dimens.spacing.xl),
    )
}

@Composable
private fun loginButton(
    state: LoginUiState,
    viewModel: LoginViewModel,
) {
    // The account picker is shown over the hosting activity.
    val activity = LocalContext.current as Activity
    // Disabled while Loading, so a second sign-in cannot start while one is pending.
    Button(
        onClick = { viewModel.onGoogleSignInClick(activity) },
        modifier = Modifier.testTag("google_sign_in_button"),
        enabled = state !is LoginUiState.Loading,
    ) {
        // The spinner comes before the label in the button's row, with end padding to separate
        // them.
        if (state is LoginUiState.Loading) {
            val spacing = Dimens.spacing
            CircularProgressIndicator(
                modifier = Modifier.padding(end = spacing.sm),
                color = MaterialTheme.colorScheme.onPrimary,
            )
        }
        Text(
            text = stringResource(R.string.continue_with_google),
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
private fun loginErrorMessage(state: LoginUiState) {
    // Non-Error states render nothing here and take no space below the button.
    if (state is LoginUiState.Error) {
        Text(
            text = state.message,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(top = Dimens.spacing.md),
        )
    }
}

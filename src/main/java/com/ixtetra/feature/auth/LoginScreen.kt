/*
 * Shows a login and sign-up screen built with Compose and driven by AuthViewModel. It collects
 * three view model flows as state and keeps the form fields and screen flags in local remembered
 * state. Values flow down to child components, and changes come back up through lambdas that write
 * that local state. Navigation side effects go to HandleNavigationEffects. That handler gets
 * setters, so it can turn on the success message and record that navigation has happened.
 */
package com.ixtetra.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.core.util.Logger

/**
 * onGoogleSignInClick defaults to a no-op, while onNavigateToHome and logger must be supplied by
 * the caller.
 */
@Composable
fun loginScreen(
    viewModel: AuthViewModel,
    onGoogleSignInClick: () -> Unit = {},
    onNavigateToHome: () -> Unit,
    logger: Logger,
) {
    // Runs on every composition, so it logs once per recomposition, not once per screen.
    logger.d("LoginScreen", "RECOMPOSE: LoginScreen composed. viewModel instance: ${viewModel.hashCode()}")

    // Each flow is collected with lifecycle awareness, and every new value recomposes this
    // function.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val authState by viewModel.authState.collectAsStateWithLifecycle()
    val isGoogleSignInInProgress by viewModel.isGoogleSignInInProgress.collectAsStateWithLifecycle()

    // remember keeps these values across recompositions but not across a configuration change, so
    // typed input is lost on rotation.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var passwordVisible by remember { mutableStateOf(false) }
    var isSignUp by remember { mutableStateOf(false) }
    var showSuccessMessage by remember { mutableStateOf(false) }
    // The effect handler reads this flag and can change it only through alreadyNavigatedSetter.
    var alreadyNavigated by remember { mutableStateOf(false) }

    // Handle navigation logic in a side-effect handler
    HandleNavigationEffects(
        NavigationEffectsData(
            authState = authState,
            uiState = uiState,
            alreadyNavigated = alreadyNavigated,
            onNavigateToHome = onNavigateToHome,
            viewModel = viewModel,
            showSuccessMessage = { showSuccessMessage = it },
            alreadyNavigatedSetter = { alreadyNavigated = it },
            logger = logger
        )
    )

    // imePadding adds the keyboard inset inside the scrolling column, so fields pushed up by the
    // keyboard can still be scrolled into view.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(horizontal = 24.dp, vertical = 32.dp)
            .semantics {
                // Gives screen readers a single label for the whole column.
                contentDescription = "Login screen"
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header section (extracted to component)
        LoginHeader(isSignUp = isSignUp)

        // Status messages (extracted to component)
        LoginStatusMessages(
            showSuccessMessage = showSuccessMessage,
            uiState = uiState,
            isGoogleSignInInProgress = isGoogleSignInInProgress
        )

        // Login form section
        LoginForm(LoginFormData(
            email = email,
            onEmailChange = { email = it },
            password = password,
            onPasswordChange = { password = it },
            passwordVisible = passwordVisible,
            onPasswordVisibilityToggle = { passwordVisible = !passwordVisible },
            uiState = uiState,
            isGoogleSignInInProgress = isGoogleSignInInProgress
        ))

        // Login buttons section
        LoginActions(LoginActionsData(
            email = email,
            password = password,
            isSignUp = isSignUp,
            onIsSignUpChange = { isSignUp = it },
            uiState = uiState,
            isGoogleSignInInProgress = isGoogleSignInInProgress,
            viewModel = viewModel,
            onGoogleSignInClick = onGoogleSignInClick,
            logger = logger
        ))
    }
}

/**
 * Shows placeholder text instead of the real screen, because loginScreen needs a view model and a
 * logger.
 */
@Composable
fun loginScreenPreview() {
    // Preview cannot render without proper DI setup
    Text(
        text = "LoginScreen Preview - Requires proper DI setup",
        style = MaterialTheme.typography.bodyLarge
    )
}

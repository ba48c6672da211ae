/*
 * Draws the login inputs: an email field, a password field with a show/hide toggle, and an error
 * line when the auth state is an error. The form keeps no state of its own. Every value and
 * callback comes from LoginFormData, and the caller must feed each change back in. It emits its
 * children without a container of its own, so the caller's parent layout decides how they stack.
 */
package com.ixtetra.feature.auth

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.coreui.util.a11yContentDescription

/**
 * Login form with email and password fields.
 */
@Composable
internal fun LoginForm(data: LoginFormData) {
    // Either a Loading state or a Google sign-in in progress disables both fields. For example, a
    // non-Loading state with the Google flag set still gives false.
    val isFormEnabled = data.uiState !is AuthUiState.Loading && !data.isGoogleSignInInProgress
    // This only changes how the text is drawn, with masked characters when hidden. The value in
    // data.password is never altered.
    val passwordVisualTransformation = if (data.passwordVisible) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }

    // Email field with Email keyboard type and Next IME action
    val emailLabel = stringResource(R.string.email)
    // The field always shows data.email. If onEmailChange does not lead to a new LoginFormData
    // with the edited text, typing has no visible effect.
    OutlinedTextField(
        value = data.email,
        onValueChange = data.onEmailChange,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("login_email_field")
            .a11yContentDescription(R.string.a11y_email_input),
        enabled = isFormEnabled,
        label = {
            Text(
                text = emailLabel,
                style = MaterialTheme.typography.labelLarge,
            )
        },
        leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        singleLine = true,
    )

    Spacer(modifier = Modifier.height(Dimens.spacing.md))

    // Password field with a 48dp visibility toggle and Done IME action
    val passwordLabel = stringResource(R.string.password)
    // A minimum height of 56dp keeps the field from shrinking below the trailing 48dp toggle. The
    // toggle's accessibility text names the action a tap will take, such as hide when the password
    // is shown.
    OutlinedTextField(
        value = data.password,
        onValueChange = data.onPasswordChange,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .testTag("login_password_field")
            .a11yContentDescription(R.string.a11y_password_input),
        enabled = isFormEnabled,
        label = {
            Text(
                text = passwordLabel,
                style = MaterialTheme.typography.labelLarge,
            )
        },
        leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
        trailingIcon = {
            IconButton(
                onClick = data.onPasswordVisibilityToggle,
                modifier = Modifier
                    .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                    .a11yContentDescription(
                        if (data.passwordVisible) R.string.a11y_hide_password else R.string.a11y_show_password,
                    ),
            ) {
                // The icon has no description of its own because the enclosing button already
                // carries one. It shows the crossed-out eye while the password is visible.
                Icon(
                    imageVector = if (data.passwordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                    contentDescription = null,
                )
            }
        },
        visualTransformation = passwordVisualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        singleLine = true,
    )

    Spacer(modifier = Modifier.height(Dimens.spacing.lg))

    // Error message
    if (data.uiState is AuthUiState.Error) {
        // The type check above smart-casts uiState to Error, which lets message be read here.
        ErrorMessage(message = data.uiState.message)
        // This extra gap appears only with the error, so whatever follows keeps its spacing from
        // the message.
        Spacer(modifier = Modifier.height(Dimens.spacing.md))
    }
}

package com.ixtetra.feature.onboarding.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixtetra.feature.onboarding.R

/**
 * Composable singletons used by WelcomeScreen.
 */
internal object ComposableSingletonsWelcomeScreen {
    /** Button text */
    val welcomeButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.onboarding_welcome_button))
    }

    /** WelcomeScreen preview */
    val welcomeScreenPreview: @Composable () -> Unit = {
        WelcomeScreen(onGetStartedClick = {})
    }
}

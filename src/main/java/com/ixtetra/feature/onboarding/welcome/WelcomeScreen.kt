/*
 * Renders the first onboarding page as a vertically centered column of logo, headline, subtitle,
 * description and a full-width primary button inside a Scaffold. The screen holds no state, and
 * its one interaction is the button, which passes the tap straight to the caller's
 * onGetStartedClick lambda, so the host decides what happens next. Each element carries a testTag,
 * which gives UI tests stable handles that do not depend on the displayed text.
 */
package com.ixtetra.feature.onboarding.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.R
import com.ixtetra.coreui.components.IxtetraPrimaryButton
import com.ixtetra.feature.onboarding.R as OnboardingR

/**
 * Welcome screen of the onboarding flow.
 *
 * Displays the ixtetra logo, app title, subtitle, description, and a Get Started button.
 * This is a stateless composable that receives all data and callbacks as parameters.
 *
 * @param onGetStartedClick Callback when user taps Get Started button
 * @param modifier Optional Modifier to be applied to the root Scaffold
 */
@Composable
public fun WelcomeScreen(
  onGetStartedClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The caller's modifier and the "welcome_screen" tag go on the Scaffold only, while the Column
  // starts from a fresh Modifier, so caller sizing shapes just the outer container. The Scaffold
  // insets are applied before the 24dp side padding, so the content clears the system bars first.
  Scaffold(
    modifier = modifier.testTag("welcome_screen"),
  ) { paddingValues ->
    Column(
      modifier =
        Modifier
          .fillMaxSize()
          .padding(paddingValues)
          .padding(horizontal = 24.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Logo
      Image(
        painter = painterResource(id = R.drawable.ic_logo),
        contentDescription = stringResource(id = OnboardingR.string.onboarding_logo_content_description),
        modifier =
          Modifier
            .size(120.dp)
            .testTag("welcome_logo"),
      )

      // From top to bottom the gaps run 48, 16, 16, 48 and 32 dp, and because the column centers
      // its children, changing any gap shifts the whole group.
      Spacer(modifier = Modifier.height(48.dp))

      // Title
      Text(
        text = stringResource(id = OnboardingR.string.onboarding_welcome_title),
        style = MaterialTheme.typography.headlineLarge,
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        modifier = Modifier.testTag("welcome_title"),
      )

      Spacer(modifier = Modifier.height(16.dp))

      // Subtitle
      Text(
        text = stringResource(id = OnboardingR.string.onboarding_welcome_subtitle),
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        modifier = Modifier.testTag("welcome_subtitle"),
      )

      Spacer(modifier = Modifier.height(16.dp))

      // Description
      Text(
        text = stringResource(id = OnboardingR.string.onboarding_welcome_description),
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        modifier =
          Modifier
            .padding(horizontal = 16.dp)
            .testTag("welcome_description"),
      )

      // This larger gap separates the text block from the button.
      Spacer(modifier = Modifier.height(48.dp))

      // Get Started Button
      IxtetraPrimaryButton(
        onClick = onGetStartedClick,
        modifier =
          Modifier
            .fillMaxWidth()
            .testTag("onboarding_get_started"),
      ) {
        Text(text = "Get Started")
      }

      // Nothing follows this spacer, yet it still counts toward the centered block's height, so it
      // lifts the visible content by half its size (32dp / 2 = 16dp).
      Spacer(modifier = Modifier.height(32.dp))
    }
  }
}

/**
 * Preview of the welcome screen
 */
@Preview(showBackground = true, name = "OnbWelcomeScreen")
@Composable
private fun WelcomeScreenPreview() {
  MaterialTheme {
    // The empty lambda makes the button do nothing in the preview, and the MaterialTheme wrapper
    // supplies the typography and colors the screen reads.
    WelcomeScreen(onGetStartedClick = {})
  }
}

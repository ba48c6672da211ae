package com.ixtetra.app

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.ixtetra.app.ui.theme.ixtetraAppTheme
import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KProperty0

/**
 * Verifies that a lateinit dependency has been initialized.
 * Throws IllegalStateException if the dependency is not initialized.
 */
internal fun KProperty0<*>.ensureInjected(
    label: String,
) {
    try {
        // Reading an uninitialized lateinit property throws here; it is rethrown with the label
        // and original cause.
        this.get()
    } catch (e: UninitializedPropertyAccessException) {
        throw IllegalStateException(
            "$label not injected. Ensure Hilt is configured correctly or call injectDependenciesManually() in tests.",
            e,
        )
    }
}

/**
 * Sets up the Compose content with the main navigation host.
 * The content is shown once the auth check completes.
 */
@Composable
internal fun renderMainContent(
    startIntent: Intent?,
    dependencies: MainActivityComposeDependencies,
    onSplashDismissed: () -> Unit,
) {
    dependencies.logger.d("MainActivity", "Setting up Compose content")

    // Determine initial destination based on auth state
    val initialDestination =
        androidx.compose.runtime.remember {
            // Null means the auth check is still pending; while null, nothing below is composed.
            androidx.compose.runtime.mutableStateOf<String?>(null)
        }

    // Keyed on Unit, so the auth check runs once when this enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        initialDestination.value =
            checkAuthAndGetDestination(
                dependencies.logger,
                dependencies.navigationStateMachine,
                dependencies.firebaseAuthFactory,
            )
        // Called only after the destination is stored, so the splash stays up until a start
        // destination exists.
        onSplashDismissed()
        dependencies.logger.d("MainActivity", "Auth check complete, dismissing splash screen")
    }

    // Wait for auth check to complete before showing content
    initialDestination.value?.let { destination ->
        ixtetraAppTheme {
            androidx.compose.material3.Surface(
                modifier = Modifier.fillMaxSize(),
                color = androidx.compose.material3.MaterialTheme.colorScheme.background,
            ) {
                MainNavigationHost(startIntent, destination, dependencies)
            }
        }
    }
}

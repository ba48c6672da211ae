/*
 * Shows LoginScreen on a full-screen surface in the app theme and closes the activity once
 * LoginScreen reports a completed sign-in through onSignedIn. Hilt injects into the activity
 * through the generated base class it extends.
 */
package com.ixtetra.app.auth

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ixtetra.app.ui.theme.ixtetraAppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GoogleSignInDemoActivity : Hilt_GoogleSignInDemoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ixtetraAppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    // Keyed on the activity, remember hands LoginScreen the same finish callback
                    // across recompositions instead of a new lambda each time.
                    val onClose =
                        remember(this) {
                            { finish() }
                        }
                    LoginScreen(onSignedIn = onClose)
                }
            }
        }
    }
}

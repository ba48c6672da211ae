/*
 * Runs Google sign-in for an activity. initialize builds a client from the web client id resource,
 * launchSignIn starts that client's intent through a result launcher, and the launcher's callback
 * hands every outcome to GoogleSignInState. initialize must run before launchSignIn, which
 * otherwise returns without doing anything.
 */
package com.ixtetra.app

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.auth.GoogleSignInService
import com.ixtetra.feature.auth.GoogleSignInState
import com.google.android.gms.auth.api.signin.GoogleSignInClient

internal class MainActivityGoogleSignIn(
    private val activity: FragmentActivity,
    private val logger: Logger,
    private val googleSignInState: GoogleSignInState,
) {
    /**
     * Stays null until initialize runs; launchSignIn returns early while it is null.
     */
    private var signInClient: GoogleSignInClient? = null

    /**
     * Registered when this object is constructed, so the object must be created before the
     * activity reaches the started state, as the activity result API requires.
     */
    val googleSignInLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            logger.d("MainActivity", "[ActivityResult callback] Fired for Google sign-in")
            logger.d(
                "MainActivity",
                "Google sign-in ActivityResult received: resultCode=${result.resultCode}, data=${result.data}",
            )
            // Every outcome sets a result: data on success, the chooser's result (or an empty
            // intent) on cancel or failure. Null is the state's idle value and would never reach
            // the handler, leaving the login form waiting.
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                logger.d("MainActivity", "Google sign-in success, setting result in GoogleSignInState: [REDACTED]")
                googleSignInState.setSignInResult(data)
            } else {
                logger.d("MainActivity", "Google sign-in cancelled or failed, handing the result on as a failure")
                googleSignInState.setSignInResult(result.data ?: Intent())
            }
        }

    /**
     * Must run before launchSignIn; calling it again replaces the client.
     */
    fun initialize() {
        val webClientId = activity.getString(R.string.default_web_client_id)
        val gso = GoogleSignInService.createSignInOptions(webClientId)
        signInClient = GoogleSignInService.createSignInClient(activity, gso)
    }

    fun launchSignIn() {
        logger.d("MainActivity", "launchGoogleSignIn: About to launch Google sign-in intent")
        val client = signInClient ?: return
        val signInIntent = GoogleSignInService.getSignInIntent(client)
        logger.d("MainActivity", "launchGoogleSignIn: signInIntent=$signInIntent")
        // The outcome arrives later in the launcher's callback, not as a return value here.
        googleSignInLauncher.launch(signInIntent)
        logger.d("MainActivity", "launchGoogleSignIn: Google sign-in intent launched")
    }
}

package com.ixtetra.feature.auth

import android.content.Context
import android.content.Intent

import com.ixtetra.core.util.Logger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Service for handling Google Sign-In functionality
 */
object GoogleSignInService {
    
    /**
     * Create Google Sign-In options for the given web client ID
     */
    fun createSignInOptions(webClientId: String): GoogleSignInOptions {
        // requestIdToken makes the returned account carry an ID token issued for this web client
        // ID.
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(webClientId)
            .requestEmail()
            .build()
    }
    
    /**
     * Create Google Sign-In client
     */
    fun createSignInClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient {
        return GoogleSignIn.getClient(context, options)
    }
    
    /**
     * Get the sign-in intent
     */
    fun getSignInIntent(client: GoogleSignInClient): Intent {
        return client.signInIntent
    }
    
    /**
     * Handle the sign-in result and return the account if successful
     */
    fun handleSignInResult(data: Intent?, logger: Logger): GoogleSignInAccount? {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        return try {
            // getResult rethrows a failed task's ApiException, which is turned into a logged
            // status code and a null return.
            task.getResult(ApiException::class.java)
        } catch (e: ApiException) {
            // Only the status code is logged, never account details or tokens.
            logger.w("GoogleSignInService", "Google Sign-In failed: ${e.statusCode}")
            null
        }
    }
    
    /**
     * Sign out from Google
     */
    fun signOut(context: Context, options: GoogleSignInOptions) {
        // A new client built from the same options does the sign-out; its task is not awaited.
        val client = createSignInClient(context, options)
        client.signOut()
    }
    
    /**
     * Check if user is already signed in with Google
     */
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? {
        // Null when no account is cached on this device.
        return GoogleSignIn.getLastSignedInAccount(context)
    }
}

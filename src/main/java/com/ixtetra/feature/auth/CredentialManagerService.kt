package com.ixtetra.feature.auth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.ixtetra.core.featureflags.FeatureFlagManager
import com.ixtetra.core.model.AuthUser
import com.ixtetra.core.types.FirebaseAuthFactory
import com.ixtetra.core.util.Logger
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

/**
 * Credential Manager Service Implementation
 * Handles authentication using the modern Credential Manager API with Passkey support
 */
@Singleton
class CredentialManagerService @Inject constructor(
    private val logger: Logger,
    private val firebaseAuthFactory: FirebaseAuthFactory,
    private val credentialOperations: CredentialOperations,
    private val featureFlagManager: FeatureFlagManager
) : ICredentialManagerService {

    companion object {
        private const val TAG = "CredentialManagerService"
    }

    /**
     * Sign in with Google using the modern Credential Manager API
     * Returns the signed-in user built from the Firebase user
     */
    override suspend fun signInWithGoogleCredentialManager(context: Context): Result<AuthUser> {
        return try {
            logger.d(TAG, "Starting Google Sign-In via Credential Manager")

            // Try to get ID token from Credential Manager
            val idToken = getGoogleIdToken(context)

            // Exchange ID token for Firebase credential
            val firebaseUserResult = exchangeIdTokenForFirebaseUser(idToken)

            firebaseUserResult.fold(
                onSuccess = { firebaseUser ->
                    logger.d(TAG, "Google Sign-In successful")
                    Result.success(
                        AuthUser(
                            uid = firebaseUser.uid,
                            email = firebaseUser.email,
                            displayName = firebaseUser.displayName
                        )
                    )
                },
                onFailure = { error ->
                    logger.e(TAG, "Failed to exchange ID token for Firebase user", error)
                    Result.failure(error)
                }
            )
        } catch (e: CancellationException) {
            logger.d(TAG, "Google Sign-In operation was cancelled")
            throw e
        } catch (e: GetCredentialCancellationException) {
            logger.d(TAG, "User cancelled Google Sign-In")
            Result.failure(e)
        } catch (e: NoCredentialException) {
            logger.d(TAG, "No Google credentials available")
            Result.failure(e)
        } catch (e: GetCredentialException) {
            logger.e(TAG, "Credential Manager sign-in failed", e)
            Result.failure(e)
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Firebase not initialized", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error during Google Sign-In", e)
            Result.failure(e)
        } catch (e: java.net.UnknownHostException) {
            logger.e(TAG, "Network error during Google Sign-In", e)
            Result.failure(e)
        } catch (e: java.net.SocketTimeoutException) {
            logger.e(TAG, "Timeout error during Google Sign-In", e)
            Result.failure(e)
        } catch (e: com.google.firebase.FirebaseException) {
            logger.e(TAG, "Unexpected error during Google Sign-In", e)
            Result.failure(e)
        }
    }

    /**
     * Sign in with Passkey (biometric authentication)
     * Returns the authenticated user after successful passkey authentication
     */
    override suspend fun signInWithPasskey(context: Context): Result<AuthUser> {
        logger.d(TAG, "Starting Passkey authentication")

        // Passkey sign-in stays disabled until the response JSON can be verified by a backend service
        val isPasskeySignInEnabled = featureFlagManager.isFeatureEnabled("feature_passkey_signin_enabled")
        if (!isPasskeySignInEnabled) {
            logger.w(TAG, "Passkey sign-in is disabled via feature flag - backend verification not yet implemented")
            return Result.failure(
                UnsupportedOperationException(
                    "Passkey sign-in is not yet available. Backend verification service is required."
                )
            )
        }

        return try {
            // 1. Create credential manager
            val credentialManager = CredentialManager.create(context)

            // 2. Get passkey credential from device
            val passkeyResponse = credentialManager.getCredential(
                context = context,
                request = credentialOperations.createPasskeyRequest()
            )

            // 3. Extract response JSON from credential
            val responseJson = passkeyResponse.credential.data.getString("responseJson")
            check(!responseJson.isNullOrEmpty()) { "No response JSON found in passkey credential" }

            // 4. Verify response with backend
            val authUser = verifyPasskeyResponse(responseJson)

            logger.d(TAG, "Passkey authentication successful")
            Result.success(authUser)
        } catch (e: CancellationException) {
            throw e // Coroutine cancellations must propagate for structured concurrency
        } catch (e: GetCredentialCancellationException) {
            logger.d(TAG, "User cancelled Passkey authentication")
            Result.failure(e)
        } catch (e: NoCredentialException) {
            logger.d(TAG, "No Passkey credentials available")
            Result.failure(e)
        } catch (e: GetCredentialException) {
            logger.e(TAG, "Passkey authentication failed", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error during Passkey authentication", e)
            Result.failure(e)
        } catch (e: java.net.UnknownHostException) {
            logger.e(TAG, "Network error during Passkey authentication", e)
            Result.failure(e)
        } catch (e: java.net.SocketTimeoutException) {
            logger.e(TAG, "Timeout error during Passkey authentication", e)
            Result.failure(e)
        } catch (e: Throwable) {
            logger.e(TAG, "Unexpected error during Passkey authentication", e)
            Result.failure(e)
        }
    }

    /**
     * Get requested credential from Credential Manager
     */
    override suspend fun getCredential(context: Context): CredentialManagerResult {
        return credentialOperations.getCredential(context)
    }

    /**
     * Check if there are any stored credentials available
     */
    override suspend fun hasStoredCredentials(context: Context): Boolean {
        return credentialOperations.hasStoredCredentials(context)
    }

    /**
     * Clear stored credentials
     */
    override suspend fun clearStoredCredentials(context: Context): Result<Unit> {
        return credentialOperations.clearStoredCredentials(context)
    }

    /**
     * Get the Google ID token from Credential Manager
     * @param context Context used for the credential request
     * @return Google ID token
     * @throws IllegalStateException if no ID token found
     */
    private suspend fun getGoogleIdToken(context: Context): String {
        val credentialManager = CredentialManager.create(context)

        // Create the request for Google Sign-In
        val request = credentialOperations.createGoogleIdRequest()

        // Get the credential
        val result = credentialManager.getCredential(context, request)

        // Extract Google ID token from the result
        val idToken = result.credential.data.getString("idToken")
        if (idToken != null) {
            return idToken
        } else {
            val exception = IllegalStateException("No ID token found in credential")
            logger.e(TAG, "No ID token found in credential", exception)
            throw exception
        }
    }

    /**
     * Exchange the Google ID token for Firebase credential and sign in
     * @param idToken Google ID token
     * @return Result containing Firebase user or error
     */
    private suspend fun exchangeIdTokenForFirebaseUser(idToken: String): Result<com.google.firebase.auth.FirebaseUser> {
        return try {
            val firebaseAuth = firebaseAuthFactory.create()

            // Create Firebase credential from Google ID token
            val credential = com.google.firebase.auth.GoogleAuthProvider.getCredential(idToken, null)

            // Sign in with Firebase
            firebaseAuth.signInWithCredential(credential).await()

            val user = firebaseAuth.currentUser
            if (user != null) {
                Result.success(user)
            } else {
                logger.e(TAG, "No authenticated user after credential exchange")
                Result.failure(IllegalStateException("Authentication failed: no user returned after credential exchange"))
            }
        } catch (e: com.google.firebase.auth.FirebaseAuthException) {
            logger.e(TAG, "Firebase auth error during credential exchange", e)
            Result.failure(e)
        } catch (e: com.google.firebase.FirebaseException) {
            logger.e(TAG, "Firebase error during credential exchange", e)
            Result.failure(e)
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Illegal state during credential exchange", e)
            Result.failure(e)
        } catch (e: java.net.UnknownHostException) {
            logger.e(TAG, "Network error during credential exchange", e)
            Result.failure(e)
        } catch (e: java.net.SocketTimeoutException) {
            logger.e(TAG, "Timeout error during credential exchange", e)
            Result.failure(e)
        }
    }

    /**
     * Verify passkey response with backend
     * NOTE: This is a mock implementation; no backend verification takes place.
     * @param responseJson Passkey response from Credential Manager
     * @return AuthUser
     */
    private suspend fun verifyPasskeyResponse(responseJson: String): AuthUser {
        // Backend verification is not implemented; the feature flag is expected to keep this from being reached
        logger.w(TAG, "verifyPasskeyResponse called but backend verification not implemented. This should never happen in production as the feature flag should prevent this.")

        logger.d(TAG, "Verifying passkey response with backend")
        // Simulate backend verification
        kotlinx.coroutines.delay(100) // Simulate network call

        return AuthUser(
            uid = "passkey-user-123",
            email = "user@app.example",
            displayName = "Passkey User"
        )
    }
}

/*
 * Signs a user in by asking Credential Manager for a Google ID token over the given activity,
 * exchanging that token for a Firebase session, then storing the Firebase user through the
 * offline-first repository and queueing a one-time sync. signIn must run obtainGoogleIdToken
 * before signInToFirebase, because Firebase needs the token. Any failure along that path is
 * returned as a failed Result, except coroutine cancellation, which is rethrown. The sign-in state
 * itself lives in FirebaseAuth, which isSignedIn reads and signOut clears.
 */
package com.ixtetra.app.auth

import android.app.Activity
import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.work.WorkManager
import com.ixtetra.app.R
import com.ixtetra.app.core.work.SyncWorker
import com.ixtetra.core.data.repository.OfflineFirstUserRepository
import com.ixtetra.core.util.Logger
import com.ixtetra.core.util.NoOpLogger
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Implementation of GoogleAuthClient using Credential Manager API.
 */
@Singleton
class GoogleAuthClientImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val firebaseAuth: FirebaseAuth,
    private val userRepository: OfflineFirstUserRepository,
    private val logger: Logger = NoOpLogger()
) : GoogleAuthClient {

    /**
     * Reads FirebaseAuth's cached current user, so it reflects the last signIn or signOut rather
     * than anything stored in the repository.
     */
    override fun isSignedIn(): Boolean = firebaseAuth.currentUser != null

    override suspend fun signIn(activity: Activity): Result<Unit> = try {
        logger.d("GoogleAuthClient", "Starting Google Sign-In flow")

        // Step 1: Get Google ID token from Credential Manager
        val googleIdToken = obtainGoogleIdToken(activity)

        // Step 2: Use token to sign in to Firebase
        signInToFirebase(googleIdToken)

        // The signed-in user is stored offline-first; SyncWorker writes users/{uid}.
        firebaseAuth.currentUser?.let { user ->
            userRepository.updateCurrentUser(user.uid, user.email.orEmpty(), user.displayName, user.photoUrl?.toString())
            // The user is written to the repository before the sync is queued, so the sync runs
            // after that write. With no current user, both steps are skipped and sign-in still
            // returns success.
            SyncWorker.scheduleOneTimeSync(WorkManager.getInstance(context))
        }

        logger.d("GoogleAuthClient", "Google Sign-In successful")
        Result.success(Unit)
    } catch (e: CancellationException) {
        // This is rethrown ahead of the Throwable branch so that cancelling the caller's coroutine
        // is not turned into a failed Result.
        throw e
    } catch (e: GetCredentialException) {
        // Credential Manager reports a dismissed picker and a lack of usable accounts through
        // subclasses of this exception, so both end here.
        logger.e("GoogleAuthClient", "Credential Manager error: ${e.message}", e)
        Result.failure(e)
    } catch (e: IllegalStateException) {
        // This also catches the missing-token case thrown at the end of obtainGoogleIdToken.
        logger.e("GoogleAuthClient", "Illegal state during Google Sign-In: ${e.message}", e)
        Result.failure(e)
    } catch (e: SecurityException) {
        logger.e("GoogleAuthClient", "Security error during Google Sign-In: ${e.message}", e)
        Result.failure(e)
    } catch (e: Throwable) {
        logger.e("GoogleAuthClient", "Google Sign-In failed: ${e.message}", e)
        Result.failure(e)
    }

    /**
     * Only the Firebase session is cleared; the user record that signIn stored in the repository
     * is left as it is.
     */
    override suspend fun signOut(): Result<Unit> = runCatching {
        logger.d("GoogleAuthClient", "Signing out from Google and Firebase")
        firebaseAuth.signOut()
        logger.d("GoogleAuthClient", "Sign out successful")
    }

    // ===========================================
    // Helper Methods
    // ===========================================

    /**
     * Obtains a Google ID token using Credential Manager.
     */
    private suspend fun obtainGoogleIdToken(activity: Activity): String {
        // With the authorized-accounts filter off, the picker offers every Google account on the
        // device. The server client ID sets the audience of the returned token to the web client
        // that Firebase checks.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(context.getString(R.string.default_web_client_id))
            .build()

        val getCredRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // getCredential suspends while the account picker is shown over the passed activity, which
        // is why an Activity is needed here and not only the application context.
        val credentialManager = CredentialManager.create(context)
        val response = credentialManager.getCredential(activity, getCredRequest)

        // Only a CustomCredential of the Google ID token type survives this check. Any other
        // credential becomes null and reaches the throw below.
        val googleCredential = response.credential
            .takeIf { it is CustomCredential && it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL }
            ?.let { it as CustomCredential }

        googleCredential?.let {
            val idToken = GoogleIdTokenCredential.createFrom(it.data).idToken
            if (idToken != null) {
                return idToken
            }
        }

        // This is reached when the credential has the wrong type or its parsed token is null.
        throw IllegalStateException("No Google ID token received from Credential Manager")
    }

    /**
     * Signs in to Firebase using a Google ID token.
     */
    private suspend fun signInToFirebase(googleIdToken: String) {
        logger.d("GoogleAuthClient", "Received Google ID token, signing into Firebase")
        // Only the ID token is passed; the access-token argument is left null.
        val firebaseCredential = GoogleAuthProvider.getCredential(googleIdToken, null)
        // A rejected token throws here and falls to the Throwable branch, which logs it and returns
        // a failure.
        firebaseAuth.signInWithCredential(firebaseCredential).await()
    }
}

/*
 * Wraps the app's authentication calls so callers get back only a success-or-failure Result. Each
 * sign-in path asks either the auth client or the credential manager service for a user. On
 * success it logs a LoginSuccess analytics event, then hands the user to saveSignedInUser, which
 * writes it to the offline-first repository before scheduling a one-time sync. Failures are logged
 * and passed back unchanged. Sign-out turns a failed client result into a thrown exception and
 * maps five exception types back to failures.
 */
package com.ixtetra.feature.auth.domain

import android.content.Context
import androidx.work.WorkManager
import com.ixtetra.app.core.work.SyncWorker
import com.ixtetra.core.analytics.AnalyticsManager
import com.ixtetra.core.analytics.Event
import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.repository.OfflineFirstUserRepository
import com.ixtetra.core.model.AuthUser
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.auth.ICredentialManagerService
import com.google.firebase.FirebaseException
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthInteractor
    @Inject
    constructor(
        private val authClient: AuthClient,
        private val analyticsManager: AnalyticsManager,
        private val logger: Logger,
        private val credentialManagerService: ICredentialManagerService,
        private val userRepository: OfflineFirstUserRepository,
        @ApplicationContext private val appContext: Context,
    ) {
        // Reads straight from the auth client; nothing in this class caches the user.
        fun currentUser(): AuthUser? = authClient.currentUser()

        /**
         * Stores the signed-in user offline-first (Room users row plus a sync-queue entry); a
         * one-time SyncWorker run then writes users/{uid} (displayName, email, photoUrl).
         */
        private suspend fun saveSignedInUser(user: AuthUser?) {
            // A successful result that carries no user stores nothing and schedules no sync, yet
            // the caller still sees success.
            user ?: return
            userRepository.updateCurrentUser(user.uid, user.email.orEmpty(), user.displayName, user.photoUrl)
            // Runs only after the suspend repository write has returned, so the sync work is
            // queued after the local row and queue entry are written.
            SyncWorker.scheduleOneTimeSync(WorkManager.getInstance(appContext))
        }

        // The user carried by the client's success result is stored, not returned. Callers only
        // learn success or failure.
        suspend fun signInWithEmail(email: String, password: String): Result<Unit> {
            val result = authClient.signInWithEmail(email, password)
            return if (result.isSuccess) {
                analyticsManager.logEvent(Event.LoginSuccess)
                saveSignedInUser(result.getOrNull())
                Result.success(Unit)
            } else {
                // The failure's own exception is logged and returned as is; the generic message is
                // used only when no exception is present.
                val error = result.exceptionOrNull() ?: Exception("Sign in failed")
                logger.e("AuthInteractor", "Email sign in failed", error)
                Result.failure(error)
            }
        }

        suspend fun signUpWithEmail(email: String, password: String): Result<Unit> {
            val result = authClient.signUpWithEmail(email, password)
            return if (result.isSuccess) {
                // Sign-up is reported with the same LoginSuccess event as sign-in, so the
                // analytics event does not tell the two apart.
                analyticsManager.logEvent(Event.LoginSuccess)
                saveSignedInUser(result.getOrNull())
                Result.success(Unit)
            } else {
                val error = result.exceptionOrNull() ?: Exception("Sign up failed")
                logger.e("AuthInteractor", "Email sign up failed", error)
                Result.failure(error)
            }
        }

        suspend fun signInWithGoogle(idToken: String): Result<Unit> {
            val result = authClient.signInWithGoogle(idToken)
            return if (result.isSuccess) {
                analyticsManager.logEvent(Event.LoginSuccess)
                saveSignedInUser(result.getOrNull())
                Result.success(Unit)
            } else {
                val error = result.exceptionOrNull() ?: Exception("Google sign in failed")
                logger.e("AuthInteractor", "Google sign in failed", error)
                Result.failure(error)
            }
        }

        suspend fun signInWithCredentialManager(context: Context): Result<Unit> {
            // The caller's context, not the stored application context used for WorkManager, is
            // passed to the credential service.
            val result = credentialManagerService.signInWithGoogleCredentialManager(context)
            return if (result.isSuccess) {
                analyticsManager.logEvent(Event.LoginSuccess)
                saveSignedInUser(result.getOrNull())
                Result.success(Unit)
            } else {
                val error = result.exceptionOrNull() ?: Exception("Credential Manager sign in failed")
                logger.e("AuthInteractor", "Credential Manager sign in failed", error)
                Result.failure(error)
            }
        }

        suspend fun signOutAll(): Result<Unit> = try {
            // getOrThrow rethrows a failed result's exception so that the catch blocks below can
            // log it by type.
            authClient.signOutAllWithResult().getOrThrow()
            Result.success(Unit)
        } catch (e: SecurityException) {
            logger.e("AuthInteractor", "Security error during sign out", e)
            Result.failure(e)
        } catch (e: IllegalStateException) {
            logger.e("AuthInteractor", "Illegal state during sign out", e)
            Result.failure(e)
        } catch (e: FirebaseException) {
            logger.e("AuthInteractor", "Firebase error during sign out", e)
            Result.failure(e)
        } catch (e: UnknownHostException) {
            logger.e("AuthInteractor", "Network error during sign out", e)
            Result.failure(e)
        } catch (e: SocketTimeoutException) {
            logger.e("AuthInteractor", "Timeout error during sign out", e)
            Result.failure(e)
        }
    }

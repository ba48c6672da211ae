/*
 * Connects Firebase Auth and Google Sign-In to the app's AuthService and AuthClient interfaces.
 * Each Firebase operation gets a FirebaseAuth from the factory on every call, after logging an
 * error-level trace and a debug line. It then awaits the Play services task, reads currentUser and
 * maps it to AuthUser. Email sign-in, email sign-up, Google sign-in and signOutAllWithResult
 * return failures as Result, while signOutAll lets exceptions reach the caller. Credential Manager
 * sign-in is passed straight to the injected service.
 */
package com.ixtetra.feature.auth

import com.google.android.gms.auth.api.signin.GoogleSignInClient

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine
import android.content.Context
import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.auth.AuthService
import com.ixtetra.core.model.AuthUser
import com.ixtetra.core.types.FirebaseAuthFactory
import com.ixtetra.core.util.Logger
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

/**
 * Extension function for suspend-based sign out
 */
suspend fun GoogleSignInClient.signOutSuspend() =
    suspendCancellableCoroutine<Unit> { continuation ->
        signOut().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The listener runs once when the task completes, so the coroutine is resumed
                // exactly once.
                continuation.resume(Unit)
            } else {
                // A failed task may carry no exception, so a generic one is raised in that case.
                continuation.resumeWithException(task.exception ?: Exception("Google sign-out failed"))
            }
        }
    }

/**
 * Firebase Auth implementation of AuthService and AuthClient interfaces.
 */
@Singleton
class AuthServiceImpl @Inject constructor(
    private val firebaseAuthFactory: FirebaseAuthFactory,
    private val googleClient: GoogleSignInClient,
    private val logger: Logger,
    private val credentialManagerService: ICredentialManagerService
) : AuthService, AuthClient {

    /**
     * Logs an error with a stack trace each time firebaseAuthFactory.create() is about to be called.
     */
    private fun logFirebaseAccess(method: String) {
        // The Throwable is created only to record the current call stack and is never thrown.
        val stackTrace = Throwable("FirebaseAuthFactory.create() called in $method")
        // Logged at error level with the throwable, so every factory access shows its call site in
        // the logs.
        logger.e("AuthServiceImpl", "firebaseAuthFactory.create() called in $method. Stack trace:", stackTrace)
    }

    override suspend fun signUpWithEmail(email: String, password: String): Result<AuthUser> = runCatching {
        logFirebaseAccess("signUpWithEmail")
        logger.d("AuthServiceImpl", "Calling firebaseAuthFactory.create() in signUpWithEmail")
        val auth = firebaseAuthFactory.create()
        // await suspends until the task finishes and throws the task's exception on failure, which
        // runCatching turns into Result.failure.
        auth.createUserWithEmailAndPassword(email, password).await()
        // The user is read from the auth instance after the awaited call, and a null user is
        // reported as a failure.
        val user = auth.currentUser ?: throw IllegalStateException("No authenticated user")
        user.toAuthUser()
    }

    override suspend fun signInWithEmail(email: String, password: String): Result<AuthUser> = runCatching {
        logFirebaseAccess("signInWithEmail")
        logger.d("AuthServiceImpl", "Calling firebaseAuthFactory.create() in signInWithEmail")
        val auth = firebaseAuthFactory.create()
        auth.signInWithEmailAndPassword(email, password).await()
        val user = auth.currentUser ?: throw IllegalStateException("No authenticated user")
        user.toAuthUser()
    }

    override suspend fun signInWithGoogle(idToken: String): Result<AuthUser> = runCatching {
        logFirebaseAccess("signInWithGoogle")
        logger.d("AuthServiceImpl", "Calling firebaseAuthFactory.create() in signInWithGoogle")
        val auth = firebaseAuthFactory.create()
        // Only the ID token is exchanged, and the access token is passed as null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(credential).await()
        val user = auth.currentUser ?: throw IllegalStateException("No authenticated user after credential exchange")
        user.toAuthUser()
    }

    /**
     * Firebase is signed out before Google, so if Google sign-out throws, the Firebase session is
     * already ended when the exception propagates.
     */
    override suspend fun signOutAll() {
        logFirebaseAccess("signOutAll")
        logger.d("AuthServiceImpl", "Calling firebaseAuthFactory.create() in signOutAll")
        val auth = firebaseAuthFactory.create()
        auth.signOut()
        googleClient.signOutSuspend()
    }

    /**
     * Same order as signOutAll, but a Google sign-out failure comes back as Result.failure while
     * the Firebase sign-out stays in effect.
     */
    override suspend fun signOutAllWithResult(): Result<Unit> {
        return runCatching {
            logFirebaseAccess("signOutAllWithResult")
            logger.d("AuthServiceImpl", "Calling firebaseAuthFactory.create() in signOutAllWithResult")
            val auth = firebaseAuthFactory.create()
            auth.signOut()
            googleClient.signOutSuspend()
        }
    }

    /**
     * Non-suspending and returns null when no user is signed in.
     */
    override fun currentUser(): AuthUser? {
        logFirebaseAccess("currentUser")
        logger.d("AuthServiceImpl", "Calling firebaseAuthFactory.create() in currentUser")
        return firebaseAuthFactory.create().currentUser?.toAuthUser()
    }

    override suspend fun signInWithCredentialManager(context: Context) = 
        credentialManagerService.signInWithGoogleCredentialManager(context)

    /**
     * The photo Uri becomes a String, and a null email, display name or photo stays null.
     */
    private fun FirebaseUser.toAuthUser() = AuthUser(
        uid = uid,
        email = email,
        displayName = displayName,
        photoUrl = photoUrl?.toString()
    )
}

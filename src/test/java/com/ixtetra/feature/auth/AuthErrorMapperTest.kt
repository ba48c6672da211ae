/*
 * Pins how AuthErrorMapper turns exceptions into the AuthError values the login screen shows. The
 * first test covers generic kinds: coroutine timeouts, missing Firebase setup, security errors,
 * unknown hosts, socket timeouts, and any other exception as Unknown with its message or a fixed
 * fallback. The second test is table-driven over Firebase Auth exceptions. There, the error code
 * or subclass picks the case, and codes without a case of their own fall back to Unknown with
 * either a fixed text or the exception's message.
 */
package com.ixtetra.feature.auth

import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the login screen says for each sign-in failure. */
class AuthErrorMapperTest {

    private val mapper = AuthErrorMapper()

    @Test
    fun failureKindsMapToTheirErrors() {
        // A 1 ms withTimeout cuts off a 1 s delay, which produces a real
        // TimeoutCancellationException; runCatching catches it as it leaves withTimeout.
        val timeout = runBlocking {
            runCatching { withTimeout(1) { delay(1_000) } }.exceptionOrNull() as TimeoutCancellationException
        }
        // A sign-in timeout is an IllegalStateException too, yet it must read as a timeout.
        assertEquals(AuthError.TimeoutError, mapper.mapToAuthError(timeout))
        assertEquals(AuthError.FirebaseNotInitialized, mapper.mapToAuthError(IllegalStateException("no app")))
        assertEquals(AuthError.SecurityError, mapper.mapToAuthError(SecurityException("denied")))
        assertEquals(AuthError.NetworkError, mapper.mapToAuthError(UnknownHostException("auth.example")))
        assertEquals(AuthError.TimeoutError, mapper.mapToAuthError(SocketTimeoutException("read")))
        assertEquals(AuthError.Unknown("boom"), mapper.mapToAuthError(RuntimeException("boom")))
        // A null message falls back to "Authentication failed".
        assertEquals(AuthError.Unknown("Authentication failed"), mapper.mapToAuthError(RuntimeException()))
    }

    @Test
    fun firebaseErrorCodesMapToTheirMessages() {
        val cases = listOf(
            FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "no user") to AuthError.UserNotFound,
            FirebaseAuthInvalidUserException("ERROR_USER_DISABLED", "disabled") to AuthError.AccountDisabled,
            FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "wrong") to AuthError.InvalidCredentials,
            FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "badly formatted") to AuthError.InvalidEmail,
            FirebaseAuthTooManyRequestsException("blocked") to AuthError.TooManyRequests,
            FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "taken") to
                AuthError.Unknown("Email already in use"),
            FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "weak", "short") to
                AuthError.Unknown("Password is too weak"),
            FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "provider off") to AuthError.Unknown("provider off"),
        )
        for ((exception, expected) in cases) {
            // The error code is the assertion message, so a failure names the failing case.
            assertEquals(exception.errorCode, expected, mapper.mapToAuthError(exception))
        }
    }
}

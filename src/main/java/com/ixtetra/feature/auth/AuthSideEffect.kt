/*
 * Events sent around sign-in and sign-up, keyed by a method string: each Attempt records a
 * startTime, and each Success or Error reports durationMs, with Error also carrying an AuthError.
 */
package com.ixtetra.feature.auth

sealed class AuthSideEffect {
    data class SignInAttempt(val method: String, val startTime: Long) : AuthSideEffect()
    data class SignInSuccess(val method: String, val durationMs: Long) : AuthSideEffect()
    data class SignInError(val method: String, val error: AuthError, val durationMs: Long) : AuthSideEffect()
    data class SignUpAttempt(val method: String, val startTime: Long) : AuthSideEffect()
    data class SignUpSuccess(val method: String, val durationMs: Long) : AuthSideEffect()
    data class SignUpError(val method: String, val error: AuthError, val durationMs: Long) : AuthSideEffect()
}

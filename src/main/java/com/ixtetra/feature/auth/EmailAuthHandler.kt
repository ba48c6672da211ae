/*
 * Runs email sign-in and sign-up through AuthInteractor and reports each attempt on a
 * caller-supplied side-effect flow. Each public method emits an attempt effect, calls the
 * interactor inside runCatching, and routes the outcome to emitSuccess or emitFailure. The
 * parameter holders carry the shared start time, the flow and a builder for the final effect. A
 * call that reaches either helper emits one outcome effect after the attempt effect and returns an
 * AuthResult. Cancellation other than a timeout is rethrown without an outcome effect.
 */
package com.ixtetra.feature.auth

import com.ixtetra.core.util.Logger
import com.ixtetra.feature.auth.domain.AuthInteractor
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withTimeout

class EmailAuthHandler @Inject constructor(
    private val interactor: AuthInteractor,
    private val logger: Logger,
    private val errorMapper: AuthErrorMapper,
) {

    companion object {
        /**
         * 10 seconds, applied only by signInWithEmail; signUpWithEmail calls the interactor
         * without a limit.
         */
        private const val SIGN_IN_TIMEOUT_MS = 10000L
    }

    suspend fun signInWithEmail(
        email: String,
        password: String,
        sideEffects: MutableSharedFlow<AuthSideEffect>,
    ): AuthResult {
        logger.d("EmailAuthHandler", "Starting signInWithEmail")
        // The same wall-clock value stamps the attempt effect and later yields the duration, e.g.
        // start 1000 and finish 1350 give durationMs 350.
        val startTime = System.currentTimeMillis()
        val attempt = AuthSideEffect.SignInAttempt(
            method = "email",
            startTime = startTime,
        )
        // Emitted before the interactor call, so observers see the attempt even when the call
        // throws or is cancelled.
        sideEffects.emit(attempt)

        return runCatching {
            // On expiry withTimeout throws TimeoutCancellationException, which runCatching turns
            // into onFailure; emitFailure then reports it as an ordinary error.
            withTimeout(SIGN_IN_TIMEOUT_MS) { interactor.signInWithEmail(email, password) }
        }.fold(
            onSuccess = { result ->
                if (result.isSuccess) {
                    // Only isSuccess is checked here; any value the interactor's result holds is
                    // not read.
                    val params = EmitSuccessParams(
                        startTime = startTime,
                        sideEffects = sideEffects,
                        logMessage = "Email sign in successful: [REDACTED]",
                        effectBuilder = { duration ->
                            AuthSideEffect.SignInSuccess(
                                method = "email",
                                durationMs = duration,
                            )
                        },
                    )
                    emitSuccess(params)
                } else {
                    // exceptionOrNull gives the failure's cause; the fallback exception ensures
                    // the mapper always receives a throwable.
                    val error = result.exceptionOrNull() ?: IllegalStateException("Sign in failed")
                    val params = EmitFailureParams(
                        throwable = error,
                        startTime = startTime,
                        sideEffects = sideEffects,
                        logPrefix = "Email sign in failed",
                        effectBuilder = { mappedError, duration ->
                            AuthSideEffect.SignInError(
                                method = "email",
                                error = mappedError,
                                durationMs = duration,
                            )
                        },
                    )
                    // The interactor returned a failed result, as opposed to onFailure below,
                    // which handles exceptions thrown out of the call.
                    emitFailure(params)
                }
            },
            onFailure = { error ->
                val params = EmitFailureParams(
                    throwable = error,
                    startTime = startTime,
                    sideEffects = sideEffects,
                    logPrefix = "Email sign in failed",
                    effectBuilder = { mappedError, duration ->
                        AuthSideEffect.SignInError(
                            method = "email",
                            error = mappedError,
                            durationMs = duration,
                        )
                    },
                )
                emitFailure(params)
            },
        )
    }

    suspend fun signUpWithEmail(
        email: String,
        password: String,
        sideEffects: MutableSharedFlow<AuthSideEffect>,
    ): AuthResult {
        logger.d("EmailAuthHandler", "Starting email sign up")
        val startTime = System.currentTimeMillis()
        val attempt = AuthSideEffect.SignUpAttempt(
            method = "email",
            startTime = startTime,
        )
        sideEffects.emit(attempt)

        return runCatching {
            // runCatching also catches cancellation here; emitFailure decides whether it is
            // rethrown.
            interactor.signUpWithEmail(email, password)
        }.fold(
            onSuccess = { result ->
                if (result.isSuccess) {
                    val params = EmitSuccessParams(
                        startTime = startTime,
                        sideEffects = sideEffects,
                        logMessage = "Email sign up successful: [REDACTED]",
                        effectBuilder = { duration ->
                            AuthSideEffect.SignUpSuccess(
                                method = "email",
                                durationMs = duration,
                            )
                        },
                    )
                    emitSuccess(params)
                } else {
                    // The fallback exception ensures the mapper always receives a throwable when
                    // the failed result has none.
                    val error = result.exceptionOrNull() ?: IllegalStateException("Sign up failed")
                    val params = EmitFailureParams(
                        throwable = error,
                        startTime = startTime,
                        sideEffects = sideEffects,
                        logPrefix = "Email sign up failed",
                        effectBuilder = { mappedError, duration ->
                            AuthSideEffect.SignUpError(
                                method = "email",
                                error = mappedError,
                                durationMs = duration,
                            )
                        },
                    )
                    emitFailure(params)
                }
            },
            onFailure = { error ->
                val params = EmitFailureParams(
                    throwable = error,
                    startTime = startTime,
                    sideEffects = sideEffects,
                    logPrefix = "Email sign up failed",
                    effectBuilder = { mappedError, duration ->
                        AuthSideEffect.SignUpError(
                            method = "email",
                            error = mappedError,
                            durationMs = duration,
                        )
                    },
                )
                emitFailure(params)
            },
        )
    }

    /**
     * Duration is measured after the interactor returned, so it covers the whole call.
     */
    private suspend fun emitSuccess(params: EmitSuccessParams): AuthResult {
        val duration = System.currentTimeMillis() - params.startTime
        logger.d("EmailAuthHandler", params.logMessage)
        // The builder picks the effect type, SignInSuccess or SignUpSuccess, and receives the
        // elapsed milliseconds.
        params.sideEffects.emit(params.effectBuilder(duration))
        return AuthResult.Success
    }

    private suspend fun emitFailure(params: EmitFailureParams): AuthResult {
        val throwable = params.throwable
        // Real cancellation propagates; a timeout is reported as a normal failure.
        if (throwable is CancellationException && throwable !is TimeoutCancellationException) {
            // Rethrowing skips logging and the outcome effect, so observers see only the attempt.
            throw throwable
        }
        val duration = System.currentTimeMillis() - params.startTime
        // The mapped error supplies message for the log and userMessage for the returned Failure.
        val mappedError = errorMapper.mapToAuthError(throwable)
        logger.e(
            "EmailAuthHandler",
            "${params.logPrefix}: ${mappedError.message}",
            throwable,
        )
        // The error effect is emitted before returning, so collectors can receive it before the
        // caller acts on the Failure.
        params.sideEffects.emit(params.effectBuilder(mappedError, duration))
        return AuthResult.Failure(mappedError.userMessage)
    }

    /**
     * Groups what emitSuccess needs, so one helper serves both sign-in and sign-up.
     */
    private data class EmitSuccessParams(
        val startTime: Long,
        val sideEffects: MutableSharedFlow<AuthSideEffect>,
        val logMessage: String,
        val effectBuilder: (Long) -> AuthSideEffect,
    )

    /**
     * Like EmitSuccessParams, but the builder also takes the mapped AuthError to build SignInError
     * or SignUpError.
     */
    private data class EmitFailureParams(
        val throwable: Throwable,
        val startTime: Long,
        val sideEffects: MutableSharedFlow<AuthSideEffect>,
        val logPrefix: String,
        val effectBuilder: (AuthError, Long) -> AuthSideEffect,
    )
}

package com.ixtetra.core.error

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * Helpers that classify raw throwables for startup error handling
 */

internal fun Throwable.isTimeoutException(): Boolean {
    // SocketTimeoutException counts as a timeout here, not as a network failure.
    return this is TimeoutException ||
        this is SocketTimeoutException
}

/**
 * Only DNS and connection failures; timeouts are classified separately.
 */
internal fun Throwable.isNetworkException(): Boolean {
    return this is UnknownHostException ||
        this is ConnectException
}

/**
 * A null message never matches; the match ignores case.
 */
internal fun Throwable.isFirebaseRelatedIllegalState(): Boolean {
    return this is IllegalStateException &&
        message?.contains("Firebase", ignoreCase = true) == true
}

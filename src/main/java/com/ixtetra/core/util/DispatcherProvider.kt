/*
 * Interface exposing io, default, main and unconfined coroutine dispatchers for implementations to
 * supply.
 */
package com.ixtetra.core.util

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val main: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
}

/*
 * Supplies the four DispatcherProvider slots from the kotlinx.coroutines global Dispatchers; each
 * property is read once at construction and keeps returning that same dispatcher.
 */
package com.ixtetra.core.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * DispatcherProvider backed by the standard kotlinx Dispatchers.
 */
class StandardDispatcherProvider : DispatcherProvider {
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val unconfined: CoroutineDispatcher = Dispatchers.Unconfined
}

package com.ixtetra.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base ViewModel that provides viewModelScope and exposes a helper
 * to run suspend work on an injected CoroutineDispatcher.
 */
abstract class BaseViewModel(
    protected val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Default scope for this ViewModel.
     */
    protected val scope: CoroutineScope = viewModelScope

    /**
     * Launch work in the ViewModel scope using the injected dispatcher.
     */
    protected fun launchInScope(
        block: suspend CoroutineScope.() -> Unit
    ): Job =
        scope.launch(dispatcher) {
            // The returned Job is a child of viewModelScope, so ending that scope cancels block;
            // exceptions thrown by block are not caught here and go to the scope's handling.
            block()
        }

    /**
     * For JVM tests: trigger this ViewModel's lifecycle cleanup so that
     * viewModelScope is cancelled, since onCleared() is protected in AndroidX.
     */
    fun clearForTest() {
        onCleared()
        scope.cancel()
    }
}

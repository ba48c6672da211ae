/*
 * Base for an MVI view model: subclasses receive actions through handleAction, change state by
 * passing reducers to updateState, and fire one-off events with sendEvent. State lives in a
 * StateFlow seeded from the saved-state handle when it holds a value, and each update is written
 * back to the handle under one key. Events go through a SharedFlow without replay, so only
 * collectors active at emission see them.
 */
package com.ixtetra.core.architecture

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * MVI ViewModel base class.
 *
 * Requirements enforced by this implementation:
 * - Single immutable state stream via [state].
 * - One-time effects via [events].
 */
abstract class MviViewModel<S : Any, E : Any, A>(
    initialState: S,
    private val savedStateHandle: SavedStateHandle? = null,
    private val eventDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
) : ViewModel() {
    // A state saved in the handle takes precedence over the given initial state.
    private val _state = MutableStateFlow(savedStateHandle?.get<S>(SAVED_STATE_KEY) ?: initialState)
    val state: StateFlow<S> = _state.asStateFlow()

    /**
     * With 16 spare buffer slots and oldest-first dropping, emit never suspends; a 17th unconsumed
     * event pushes out the first.
     */
    private val _events = MutableSharedFlow<E>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<E> = _events.asSharedFlow()

    protected val currentState: S
        get() = _state.value

    init {
        savedStateHandle?.let { handle ->
            if (!handle.contains(SAVED_STATE_KEY)) {
                // Seeds the handle so it holds a state even before the first update.
                handle[SAVED_STATE_KEY] = _state.value
            }
        }
    }

    abstract fun handleAction(action: A)

    /**
     * The reducer runs on the current value; S must be a type the handle can store.
     */
    protected fun updateState(reducer: S.() -> S) {
        val newState = _state.value.reducer()
        _state.value = newState
        savedStateHandle?.set(SAVED_STATE_KEY, newState)
    }

    protected fun sendEvent(event: E) {
        // Launching lets non-suspending callers emit.
        viewModelScope.launch(eventDispatcher) {
            _events.emit(event)
        }
    }

    /**
     * Returns the default both when the key is absent and when it maps to null.
     */
    protected fun <T> SavedStateHandle.getOrElse(key: String, defaultValue: T): T =
        (get<T>(key) ?: defaultValue)

    companion object {
        private const val SAVED_STATE_KEY = "state"
    }
}

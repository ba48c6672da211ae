/*
 * Four states of remote config setup; only Error carries data, the failure's throwable.
 */
package com.ixtetra.app.core.startup

sealed class RemoteConfigInitState {
    object Uninitialized : RemoteConfigInitState()
    object Initializing : RemoteConfigInitState()
    object Initialized : RemoteConfigInitState()
    data class Error(val throwable: Throwable) : RemoteConfigInitState()
}

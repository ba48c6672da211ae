package com.ixtetra.feature.friends.connection

/**
 * User interaction events for connection confirmation.
 */
sealed interface ConnectionEvent {
    /** Accept the connection request */
    data object AcceptConnection : ConnectionEvent

    /** Cancel and dismiss the dialog */
    data object CancelConnection : ConnectionEvent

    /** Retry after an error */
    data object RetryConnection : ConnectionEvent

    /** Dismiss error state */
    data object DismissError : ConnectionEvent

    /** Dismiss success state */
    data object DismissSuccess : ConnectionEvent
}

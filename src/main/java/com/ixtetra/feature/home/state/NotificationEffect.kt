package com.ixtetra.feature.home.state

/**
 * One-off UI effects: navigation, clipboard copies, share messages and toasts.
 */
sealed interface NotificationEffect {
    data class Navigate(val destination: String) : NotificationEffect
    data class Copy(val text: String) : NotificationEffect
    data class Share(val message: String) : NotificationEffect
    /**
     * Holds a resource id rather than text, so the receiver resolves the string.
     */
    data class ShowToast(val messageRes: Int) : NotificationEffect
}

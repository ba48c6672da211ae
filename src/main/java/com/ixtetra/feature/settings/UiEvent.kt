/*
 * Defines a sealed set of UI feedback events, so a `when` over them can be exhaustive: a toast
 * carrying an integer message, plus three argument-free singleton actions.
 */
package com.ixtetra.feature.settings

// Structured events for UI feedback
sealed interface UiEvent {
    data class ShowToast(val messageRes: Int) : UiEvent
    object OpenSystemNotificationSettings : UiEvent
    object RequestNotificationPermission : UiEvent
    object DismissDialog : UiEvent
}

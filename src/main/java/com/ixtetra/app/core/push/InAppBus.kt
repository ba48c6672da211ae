package com.ixtetra.app.core.push

// Simple in-process event bus for push notifications
object InAppBus {
    private val listeners = mutableListOf<(NotificationEvent) -> Unit>()
    
    fun addListener(listener: (NotificationEvent) -> Unit) {
        listeners.add(listener)
    }
    
    fun removeListener(listener: (NotificationEvent) -> Unit) {
        listeners.remove(listener)
    }
    
    /**
     * Listeners run synchronously on the caller's thread, in the order they were added.
     */
    fun emit(event: NotificationEvent) {
        listeners.forEach { listener ->
            listener(event)
        }
    }
}

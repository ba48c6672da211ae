/*
 * Delivers notification events in-process: emit calls every registered listener synchronously on
 * the caller's thread, in the order they were added.
 */
package com.ixtetra.app.core.push

import java.util.concurrent.CopyOnWriteArrayList

// Simple in-process event bus for push notifications
object InAppBus {
    /**
     * Copy-on-write lets a listener add or remove listeners during emit, because the running loop
     * keeps its snapshot.
     */
    private val listeners = CopyOnWriteArrayList<(NotificationEvent) -> Unit>()
    
    fun addListener(listener: (NotificationEvent) -> Unit) {
        listeners.add(listener)
    }
    
    fun removeListener(listener: (NotificationEvent) -> Unit) {
        listeners.remove(listener)
    }
    
    fun emit(event: NotificationEvent) {
        listeners.forEach { listener ->
            listener(event)
        }
    }
}

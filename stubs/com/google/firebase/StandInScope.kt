// Helper of the stubs/ stand-ins for Firebase services that are not served here (Auth, Firestore,
// Functions, Remote Config, Analytics, Performance): each stand-in keeps one state per running
// Application, so a new app process (or a new Robolectric test application) starts from nothing.
package com.google.firebase

import java.util.WeakHashMap

internal object StandInScope {
    private val states = WeakHashMap<Any, MutableMap<Class<*>, Any>>()

    /** The running Application as Android's ActivityThread reports it, or this object outside one. */
    private fun currentApplication(): Any =
        runCatching {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)
        }.getOrNull() ?: this

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>, create: () -> T): T = synchronized(states) {
        states.getOrPut(currentApplication()) { HashMap() }.getOrPut(type, create) as T
    }
}

// Stands in for firebase-firestore's ListenerRegistration and EventListener (firebase-firestore is not served here).
package com.google.firebase.firestore

fun interface ListenerRegistration {
    fun remove()
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

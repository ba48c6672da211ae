// Stands in for firebase-firestore's FieldValue and SetOptions (firebase-firestore is not served here).
package com.google.firebase.firestore

/** A sentinel the store replaces when it writes: serverTimestamp() becomes the commit time. */
sealed class FieldValue {
    internal object ServerTimestamp : FieldValue()

    companion object {
        @JvmStatic
        fun serverTimestamp(): FieldValue = ServerTimestamp
    }
}

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic
        fun merge(): SetOptions = SetOptions(true)
    }
}

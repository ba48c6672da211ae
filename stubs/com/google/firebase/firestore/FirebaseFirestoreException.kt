// Stands in for firebase-firestore's FirebaseFirestoreException (firebase-firestore is not served here).
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

/**
 * Unlike the library's, Code here has no value() or fromValue.
 */
class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
        DATA_LOSS, UNAUTHENTICATED,
    }
}

// Stands in for firebase-functions' FirebaseFunctionsException (firebase-functions is not served here).
package com.google.firebase.functions

import com.google.firebase.FirebaseException

/**
 * Unlike the library's, Code here has no value() or fromValue.
 */
class FirebaseFunctionsException(message: String, val code: Code, val details: Any?) : FirebaseException(message) {
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
        DATA_LOSS, UNAUTHENTICATED,
    }
}

// Stands in for firebase-auth's FirebaseAuthException and the subclasses it raises (firebase-auth is not served here).
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, detailMessage: String) : FirebaseException(detailMessage)

/** ERROR_USER_NOT_FOUND, ERROR_USER_DISABLED. */
class FirebaseAuthInvalidUserException(errorCode: String, detailMessage: String) :
    FirebaseAuthException(errorCode, detailMessage)

/** ERROR_WRONG_PASSWORD, ERROR_INVALID_EMAIL, ERROR_INVALID_CREDENTIAL. */
open class FirebaseAuthInvalidCredentialsException(errorCode: String, detailMessage: String) :
    FirebaseAuthException(errorCode, detailMessage)

/** ERROR_WEAK_PASSWORD. */
class FirebaseAuthWeakPasswordException(errorCode: String, detailMessage: String, val reason: String?) :
    FirebaseAuthInvalidCredentialsException(errorCode, detailMessage)

/** ERROR_EMAIL_ALREADY_IN_USE. */
class FirebaseAuthUserCollisionException(errorCode: String, detailMessage: String) :
    FirebaseAuthException(errorCode, detailMessage)

/** ERROR_TOO_MANY_REQUESTS (real Firebase raises a FirebaseTooManyRequestsException with the same code). */
class FirebaseAuthTooManyRequestsException(detailMessage: String) :
    FirebaseAuthException("ERROR_TOO_MANY_REQUESTS", detailMessage)

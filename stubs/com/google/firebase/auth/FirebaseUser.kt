// Stands in for firebase-auth's FirebaseUser, AuthResult and GetTokenResult (firebase-auth is not served here).
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Base64

class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
    val displayName: String?,
    private val photo: String?,
    private val auth: FirebaseAuth,
) {
    val photoUrl: Uri? get() = photo?.let { Uri.parse(it) }

    /**
     * An unsigned JWT naming this user, issued now; a signed-out user has no token and the task fails
     * as Firebase's does.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        if (auth.currentUser?.uid != uid) {
            return Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_TOKEN_EXPIRED", "The user is signed out."))
        }
        val nowSeconds = System.currentTimeMillis() / 1000
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val payload = encoder.encodeToString(
            """{"sub":"$uid","user_id":"$uid","iat":$nowSeconds,"exp":${nowSeconds + 3600}}""".toByteArray()
        )
        return Tasks.forResult(GetTokenResult("$header.$payload."))
    }
}

class GetTokenResult internal constructor(val token: String?)

class AuthResult internal constructor(val user: FirebaseUser?)

// Stands in for firebase-auth's FirebaseAuth (firebase-auth is not served here): a local account store.
// Sign-up registers an email once (ERROR_EMAIL_ALREADY_IN_USE, ERROR_WEAK_PASSWORD under 6 characters,
// ERROR_INVALID_EMAIL), sign-in checks the password (ERROR_USER_NOT_FOUND, ERROR_WRONG_PASSWORD; five wrong
// in a row block the address for a minute with ERROR_TOO_MANY_REQUESTS), a Google credential signs in the
// account its ID token names; the signed-in user is kept until signOut.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.StandInScope
import java.util.Base64
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class FirebaseAuth private constructor() {

    private class Account(
        val uid: String,
        val email: String?,
        val password: String?,
        val displayName: String?,
        val photoUrl: String?,
        val googleSubject: String?,
    )

    private val accounts = mutableListOf<Account>()
    private val failedAttempts = mutableMapOf<String, Int>()
    private val lockedUntil = mutableMapOf<String, Long>()
    private var signedIn: Account? = null

    val currentUser: FirebaseUser?
        get() = synchronized(this) { signedIn?.let { FirebaseUser(it.uid, it.email, it.displayName, it.photoUrl, this) } }

    fun signOut() {
        synchronized(this) { signedIn = null }
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = complete {
        val key = checkEmail(email)
        if (password.length < MIN_PASSWORD_LENGTH) {
            throw FirebaseAuthWeakPasswordException(
                "ERROR_WEAK_PASSWORD",
                "The given password is invalid. [ Password should be at least 6 characters ]",
                "Password should be at least 6 characters",
            )
        }
        if (accounts.any { it.email == key }) {
            throw FirebaseAuthUserCollisionException(
                "ERROR_EMAIL_ALREADY_IN_USE",
                "The email address is already in use by another account.",
            )
        }
        Account(newUid(), key, password, null, null, null).also { accounts += it }
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = complete {
        val key = checkEmail(email)
        val now = System.currentTimeMillis()
        if ((lockedUntil[key] ?: 0L) > now) {
            throw FirebaseAuthTooManyRequestsException(
                "We have blocked all requests from this device due to unusual activity. Try again later.",
            )
        }
        val account = accounts.firstOrNull { it.email == key }
            ?: throw FirebaseAuthInvalidUserException(
                "ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.",
            )
        if (account.password != password) {
            val failures = (failedAttempts[key] ?: 0) + 1
            failedAttempts[key] = failures
            if (failures >= MAX_FAILED_ATTEMPTS) {
                failedAttempts.remove(key)
                lockedUntil[key] = now + LOCKOUT_MS
            }
            throw FirebaseAuthInvalidCredentialsException(
                "ERROR_WRONG_PASSWORD",
                "The password is invalid or the user does not have a password.",
            )
        }
        failedAttempts.remove(key)
        account
    }

    /** Signs in the account of the Google ID token's subject, creating it on first use. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = complete {
        val google = credential as? GoogleAuthCredential
            ?: throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "Unsupported credential.")
        // Only the token's payload is read, and its signature and audience are not checked, unlike
        // Firebase, whose server verifies a Google ID token before signing in with it.
        val claims = google.idToken?.let(::decodeClaims)
        val subject = claims?.optString("sub").orEmpty()
        val expired = (claims?.optLong("exp", Long.MAX_VALUE) ?: 0L) < System.currentTimeMillis() / 1000
        if (claims == null || subject.isEmpty() || expired) {
            throw FirebaseAuthInvalidCredentialsException(
                "ERROR_INVALID_CREDENTIAL",
                "The supplied auth credential is malformed or has expired.",
            )
        }
        val email = claims.optString("email").takeIf { it.isNotEmpty() }?.lowercase()
        val name = claims.optString("name").takeIf { it.isNotEmpty() }
        val picture = claims.optString("picture").takeIf { it.isNotEmpty() }
        accounts.firstOrNull { it.googleSubject == subject }
            ?: accounts.indexOfFirst { email != null && it.email == email }.takeIf { it >= 0 }?.let { index ->
                // One account per email address: Google is linked to the account that already has it.
                val linked = accounts[index]
                Account(linked.uid, linked.email, linked.password, linked.displayName ?: name, linked.photoUrl ?: picture, subject)
                    .also { accounts[index] = it }
            }
            ?: Account(newUid(), email, null, name, picture, subject).also { accounts += it }
    }

    /**
     * Each Task comes back already complete, and the signed-in user is set before it returns,
     * unlike Firebase, which completes these tasks after a server round trip.
     */
    private fun complete(signIn: () -> Account): Task<AuthResult> = try {
        val user = synchronized(this) {
            signedIn = signIn()
            currentUser
        }
        Tasks.forResult(AuthResult(user))
    } catch (e: FirebaseAuthException) {
        Tasks.forException(e)
    }

    private fun checkEmail(email: String): String {
        val key = email.trim().lowercase()
        if (!EMAIL.matches(key)) {
            throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
        }
        return key
    }

    private fun newUid(): String = UUID.randomUUID().toString().replace("-", "").take(UID_LENGTH)

    private fun decodeClaims(idToken: String): JSONObject? {
        val payload = idToken.split('.').getOrNull(1) ?: return null
        return try {
            JSONObject(String(Base64.getUrlDecoder().decode(payload)))
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JSONException) {
            null
        }
    }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 6
        private const val MAX_FAILED_ATTEMPTS = 5
        private const val LOCKOUT_MS = 60_000L
        private const val UID_LENGTH = 28
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

        /**
         * This works with no FirebaseApp initialized, unlike Firebase, whose getInstance() throws
         * IllegalStateException when the default app has not been initialized.
         */
        @JvmStatic
        fun getInstance(): FirebaseAuth = StandInScope.get(FirebaseAuth::class.java) { FirebaseAuth() }
    }
}

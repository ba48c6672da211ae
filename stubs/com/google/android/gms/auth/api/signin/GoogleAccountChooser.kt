// Stands in for the Google account chooser and ID-token issuer of Google Play services (not on these
// machines), shared by the Google Sign-In and Credential Manager stand-ins: the chooser is Android's
// account picker for Google accounts; the run hands its result back (AccountManager.KEY_ACCOUNT_NAME),
// and the ID token is an unsigned JWT naming that account, for the client ID the app asked for.
package com.google.android.gms.auth.api.signin

import android.accounts.AccountManager
import android.content.Intent
import java.util.Base64
import java.util.UUID
import org.json.JSONObject

internal object GoogleAccountChooser {
    private const val GOOGLE_ACCOUNT_TYPE = "com.google"

    fun intent(): Intent =
        AccountManager.newChooseAccountIntent(null, null, arrayOf(GOOGLE_ACCOUNT_TYPE), null, null, null, null)

    /** The Google account the chooser's result names, or null. */
    fun chosenEmail(result: Intent?): String? {
        val type = result?.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE)
        return result?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            ?.takeIf { it.isNotBlank() && (type == null || type == GOOGLE_ACCOUNT_TYPE) }
    }

    /** A stable numeric account id derived from the address, as Google's "sub" is per account. */
    fun subject(email: String): String =
        UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).mostSignificantBits.toULong().toString()

    fun idToken(email: String, audience: String?, nonce: String?): String {
        val nowSeconds = System.currentTimeMillis() / 1000
        val claims = JSONObject()
            .put("iss", "https://accounts.google.com")
            .put("sub", subject(email))
            .put("email", email)
            .put("email_verified", true)
            .put("iat", nowSeconds)
            .put("exp", nowSeconds + 3600)
        audience?.let { claims.put("aud", it) }
        nonce?.let { claims.put("nonce", it) }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString(claims.toString().toByteArray()) + "."
    }
}

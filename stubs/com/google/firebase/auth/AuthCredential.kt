// Stands in for firebase-auth's AuthCredential and GoogleAuthProvider (firebase-auth is not served here).
package com.google.firebase.auth

open class AuthCredential internal constructor(val provider: String)

/** A Google credential: the ID token the Google account chooser handed the app. */
class GoogleAuthCredential internal constructor(val idToken: String?, val accessToken: String?) :
    AuthCredential(GoogleAuthProvider.PROVIDER_ID)

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        GoogleAuthCredential(idToken, accessToken)
}

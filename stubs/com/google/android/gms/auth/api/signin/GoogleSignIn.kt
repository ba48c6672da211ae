// Shadows play-services-auth's GoogleSignIn (served, but its host, Google Play services, is missing
// here): the result of the sign-in intent is the Google account chooser's result the run hands back;
// it becomes a GoogleSignInAccount carrying an ID token when the options asked for one.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.StandInScope

object GoogleSignIn {
    internal class Pending {
        var options: GoogleSignInOptions? = null
        var account: GoogleSignInAccount? = null
    }

    internal fun state(): Pending = StandInScope.get(Pending::class.java) { Pending() }

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(options)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = state().account

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        if (data == null) return Tasks.forException(ApiException(Status(CommonStatusCodes.INTERNAL_ERROR)))
        val email = GoogleAccountChooser.chosenEmail(data)
            ?: return Tasks.forException(ApiException(Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)))
        val state = state()
        val options = state.options
        val idToken = options?.serverClientId?.takeIf { options.isIdTokenRequested }
            ?.let { GoogleAccountChooser.idToken(email, it, null) }
        // zaa(id, idToken, email, displayName, givenName, familyName, photoUrl, expirationSecs,
        // obfuscatedIdentifier, grantedScopes) is play-services-base's account factory.
        val account = GoogleSignInAccount.zaa(
            GoogleAccountChooser.subject(email), idToken, email,
            null, null, null, null, System.currentTimeMillis() / 1000 + 3600,
            GoogleAccountChooser.subject(email), options?.scopes?.toSet() ?: emptySet<Scope>(),
        )
        state.account = account
        return Tasks.forResult(account)
    }
}

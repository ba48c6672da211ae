// Shadows play-services-auth's GoogleSignInClient (served, but its host, Google Play services, is
// missing here): the sign-in intent is the Google account chooser; signOut forgets the signed-in account.
package com.google.android.gms.auth.api.signin

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(private val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() {
            GoogleSignIn.state().options = options
            return GoogleAccountChooser.intent()
        }

    fun signOut(): Task<Void> {
        GoogleSignIn.state().account = null
        return Tasks.forResult(null)
    }
}

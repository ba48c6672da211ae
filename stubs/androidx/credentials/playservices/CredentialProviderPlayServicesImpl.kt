// Stands in for androidx.credentials:credentials-play-services-auth's CredentialProviderPlayServicesImpl
// (not served here; its host, Google Play services, is missing too); the CredentialManager stand-in asks
// it for every credential. A Google ID option opens the Google account
// chooser from the calling activity; the chooser's result that the run hands back becomes a
// GoogleIdTokenCredential for the server client ID and nonce the app asked for. No passkeys or passwords
// are stored, so other options find no credential.
package androidx.credentials.playservices

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.gms.auth.api.signin.GoogleAccountChooser
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.UUID
import java.util.concurrent.Executor

class CredentialProviderPlayServicesImpl {

    fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val googleOption = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
            ?: return executor.execute { callback.onError(NoCredentialException("No credentials available")) }
        val registry = (context as? ActivityResultRegistryOwner)?.activityResultRegistry
            ?: return executor.execute {
                callback.onError(GetCredentialProviderConfigurationException("Google sign-in needs an activity context"))
            }
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = registry.register("google_id_" + UUID.randomUUID(), ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            val email = GoogleAccountChooser.chosenEmail(result.data).takeIf { result.resultCode == Activity.RESULT_OK }
            executor.execute {
                if (email == null) {
                    callback.onError(GetCredentialCancellationException("The account chooser was closed"))
                } else {
                    val idToken = GoogleAccountChooser.idToken(email, googleOption.serverClientId, googleOption.nonce)
                    callback.onResult(GetCredentialResponse(GoogleIdTokenCredential.Builder().setId(email).setIdToken(idToken).build()))
                }
            }
        }
        cancellationSignal?.setOnCancelListener { launcher.unregister() }
        launcher.launch(GoogleAccountChooser.intent())
    }
}

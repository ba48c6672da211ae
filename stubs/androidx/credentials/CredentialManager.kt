// Shadows androidx.credentials' CredentialManager (served, but its hosts are missing here: the platform
// credential service and Google Play services' provider). getCredential asks the stand-in Google
// provider, CredentialProviderPlayServicesImpl, as the real manager asks the device's providers.
package androidx.credentials

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = object : CredentialManager {
            private val provider = CredentialProviderPlayServicesImpl()

            override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse =
                suspendCancellableCoroutine { continuation ->
                    val signal = CancellationSignal()
                    continuation.invokeOnCancellation { signal.cancel() }
                    provider.onGetCredential(context, request, signal, Runnable::run,
                        object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                            override fun onResult(result: GetCredentialResponse) = continuation.resume(result)
                            override fun onError(e: GetCredentialException) = continuation.resumeWithException(e)
                        })
                }
        }
    }
}

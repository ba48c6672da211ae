// Stands in for credentials-play-services-auth's CredentialProviderMetadataHolder (not served here): the
// manifest service whose meta-data names the provider class for Credential Manager; it is never started.
package androidx.credentials.playservices

import android.app.Service
import android.content.Intent
import android.os.IBinder

class CredentialProviderMetadataHolder : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}

/*
 * Builds OkHttp clients that pin the API host's public keys and add RedactingInterceptor to every
 * request.
 */
package com.ixtetra.core.network

import com.ixtetra.app.core.network.RedactingInterceptor
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

@Singleton
class PinnedHttpClientFactory @Inject constructor() : HttpClientFactory {

    /**
     * Each call builds a new client. A handshake with the host succeeds only if a certificate in
     * its chain matches either pin.
     */
    override fun create(): OkHttpClient {
        // SPKI SHA-256 pins for the API host
        val certificatePinner = CertificatePinner.Builder()
            .add("api.service.example", "sha256/u91x/rv9ivMrXO0du6N2ABI6BiiVfD0T99DTEzoqSv4=")
            .add("api.service.example", "sha256/OdSlmQD9NWJh4EbcOHBxkhygPwNSwA9Q91eounfbcoE=")
            .build()

        return OkHttpClient.Builder()
            .certificatePinner(certificatePinner)
            .addInterceptor(RedactingInterceptor)
            .build()
    }
}

/*
 * Tests the download path of the update dialog against a local HTTPS server that serves a fixed
 * byte array as the APK. setUp resets the install, clears dismissed versions, signs in a user who
 * has finished onboarding and allows package installs. It also makes the JVM trust the server's
 * freshly made certificate through the javax.net.ssl trust store properties, which tearDown
 * restores. Each test publishes a release whose URL points at the server and whose hash either
 * matches the bytes or does not, clicks Download, and inspects the activity intent that follows. A
 * matching hash leads to the package installer; a wrong one leads to the browser.
 */
package com.ixtetra.app.core.update

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.R
import com.ixtetra.core.di.CoreModule
import java.io.File
import java.security.KeyStore
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateDownloadTest {

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The bytes the server returns as the APK; both the expected hash and the cached-file
     * comparison are computed from them.
     */
    private val apk = "PK\u0003\u0004 ixtetra 1.4.0".toByteArray()
    private val server = MockWebServer()
    /**
     * Captured at construction, before setUp overrides the properties, so tearDown can put each
     * value back, or clear it if it was unset.
     */
    private val savedTrust = TRUST_PROPERTIES.associateWith { System.getProperty(it) }

    @Before
    fun setUp() {
        AppTestSupport.freshInstall()
        runBlocking { CoreModule.provideDataStore(app).edit { it.remove(stringSetPreferencesKey("updates_dismissed_versions")) } }
        AppTestSupport.signedInUser("download@example.com", "secret12")
        AppTestSupport.setOnboardingCompleted(true)
        // The shadow package manager reports that the app may request package installs, so the
        // download path reaches an installer intent.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)

        // The download server speaks https with a certificate this machine is made to trust, as a
        // device trusts an installed CA; the app's client and URL checks stay as they are.
        val localhost = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        // The second argument, false, makes the server answer HTTPS directly rather than acting as
        // a tunnelling proxy.
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(localhost).build().sslSocketFactory(), false)
        server.start()
        // A PKCS12 key store holding the one certificate entry, saved with the password that the
        // trustStorePassword property names below.
        val trustStore = File.createTempFile("trust", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("localhost", localhost.certificate)
            trustStore.outputStream().use { store(it, "secret".toCharArray()) }
        }
        // These properties point the JVM's default trust store at that file, so default TLS
        // connections accept the server's certificate.
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "secret")
    }

    @After
    fun tearDown() {
        // A value that was null before setUp is cleared instead, since System.setProperty rejects
        // a null value.
        savedTrust.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        server.shutdown()
    }

    @Test
    fun downloadFetchesTheApkChecksItsHashAndStartsTheInstaller() {
        // The published hash is the real digest of the served bytes, so the check is expected to
        // pass.
        publish(sha256 = sha256(apk))

        val started = downloadFromTheDialog()

        // takeRequest waits up to ten seconds and returns null on timeout, which then fails the
        // path comparison.
        assertEquals("/ixtetra-1.4.0.apk", server.takeRequest(10, TimeUnit.SECONDS)?.path)
        // The started intent may wrap the install intent in EXTRA_INTENT; when that extra is
        // missing, the started intent itself is checked.
        val install = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data?.scheme)
        assertEquals("com.ixtetra.app.fileprovider", install.data?.authority)
        assertEquals("/apk_updates/update.apk", install.data?.path)
        // The file saved in the cache must hold exactly the served bytes, compared by digest.
        assertEquals(sha256(apk), sha256(File(app.cacheDir, "update.apk").readBytes()))
    }

    @Test
    fun aWrongHashStartsNoInstallerAndFallsBackToTheBrowser() {
        // 32 repeats of two hex characters give 64, the length of a SHA-256 hex digest, but it
        // differs from the digest of the served bytes, so the download must be rejected.
        val url = publish(sha256 = "ab".repeat(32))

        val started = downloadFromTheDialog()

        // The file was fetched, but never offered for install: the download link opens in the browser.
        assertEquals("/ixtetra-1.4.0.apk", server.takeRequest(10, TimeUnit.SECONDS)?.path)
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(url, started.dataString)
        assertNull(started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))
        // No further activity start follows the browser intent, so nothing else was offered the
        // file.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(File(app.cacheDir, "update.apk").exists())
    }

    /** Clicks Download in the update dialog and returns the activity intent it leads to. */
    private fun downloadFromTheDialog(): Intent {
        // Enqueued before launch, so the app's first request to the server receives the APK body.
        server.enqueue(MockResponse().setBody(Buffer().write(apk)))
        lateinit var started: Intent
        AppTestSupport.launchMain().use {
            val title = app.getString(R.string.update_dialog_title_optional)
            compose.awaitUntil { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
            // Drains activity starts already recorded on the application shadow, so only starts
            // that follow the click are inspected.
            while (shadowOf(app).nextStartedActivity != null) Unit
            compose.onNodeWithText(app.getString(R.string.update_dialog_download)).performClick()
            // peek keeps the intent queued while polling; the let stores it in started, and the
            // next line then takes it off the queue.
            compose.awaitUntil { shadowOf(app).peekNextStartedActivity()?.let { started = it } != null }
            shadowOf(app).nextStartedActivity
        }
        return started
    }

    /** A newer release published to Remote Config, its APK on the local server. */
    private fun publish(sha256: String): String {
        // The https URL on the server's host and port; it is returned so the browser fallback can
        // be compared against it.
        val url = server.url("/ixtetra-1.4.0.apk").toString()
        FirebaseRemoteConfig.getInstance().publishTemplate(
            mapOf(
                "android_latest_version_code" to 6,
                "android_latest_version_name" to "1.4.0",
                "android_apk_download_url" to url,
                "android_apk_sha256" to sha256,
            )
        )
        return url
    }

    /**
     * Lowercase hex with two digits per byte, so the result compares directly with the published
     * hash string.
     */
    private fun sha256(bytes: ByteArray) =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    private companion object {
        val TRUST_PROPERTIES = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword")
    }
}

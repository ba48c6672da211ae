package com.ixtetra.app.core.push

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.core.network.IxtetraFirebaseMessagingService
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class TokenUploadTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // WorkManager keeps its instance in static fields, which outlive an earlier test's
        // application; dropping them lets this test's app configure it, as at a process start.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        server.start()
        // The setting that points the app's API at this machine.
        System.setProperty("ixtetra.api.baseUrl", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("ixtetra.api.baseUrl")
        server.shutdown()
    }

    @Test
    fun newTokenIsUploadedToTheServerAndTheUploadTimeRecorded() {
        server.enqueue(MockResponse().setBody("""{"success":true,"deviceId":"device-1","message":"registered"}"""))
        val before = System.currentTimeMillis()
        val service = Robolectric.buildService(IxtetraFirebaseMessagingService::class.java).create().get()

        service.onNewToken("fcm-token-42")

        awaitUpload()
        val request = requireNotNull(server.takeRequest(10, TimeUnit.SECONDS))
        assertEquals("POST", request.method)
        assertEquals("/api/v1/push/register", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("fcm-token-42", body.getString("token"))
        assertEquals("android", body.getString("platform"))
        assertTrue(body.getString("installationId").isNotBlank())
        val recorded = runBlocking { service.pushRegistrationRepository.lastSuccessfulUploadEpochMs() }
        assertTrue("recorded $recorded", recorded >= before)
    }

    /**
     * WorkManager runs the upload with the app's worker factory once the network constraint is
     * met; Robolectric never reports a network by itself, so each round reports a validated one to
     * the callbacks registered by then. Waits for the work to succeed.
     */
    private fun awaitUpload() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
            val state = WorkManager.getInstance(app).getWorkInfosForUniqueWork("upload_fcm_token").get().singleOrNull()?.state
            if (state == WorkInfo.State.SUCCEEDED) return
            check(state != WorkInfo.State.FAILED && System.currentTimeMillis() < end) { "upload work: $state" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}

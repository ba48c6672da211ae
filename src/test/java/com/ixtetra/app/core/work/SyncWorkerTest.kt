package com.ixtetra.app.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {

    @Test
    fun syncWorkerBuiltByTheAppsFactoryEndsWithSuccess() {
        val app: Application = ApplicationProvider.getApplicationContext()

        // A sync that kept waiting for more queue entries would never finish.
        val result = runBlocking { withTimeout(20_000) { AppWorkers.build(app, SyncWorker::class.java).doWork() } }

        assertEquals(ListenableWorker.Result.success(), result)
    }
}

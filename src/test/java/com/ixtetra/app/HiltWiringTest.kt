package com.ixtetra.app

import android.os.Looper
import androidx.hilt.work.HiltWorkerFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.core.work.SyncWorker
import com.ixtetra.app.startup.StartupPlanEntryPoint
import com.ixtetra.core.di.DatabaseCoreModule
import com.ixtetra.core.model.SyncQueue
import com.ixtetra.core.model.User
import dagger.hilt.EntryPoints
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The application named in the manifest, built and injected by its committed Hilt component. */
@RunWith(RobolectricTestRunner::class)
class HiltWiringTest {

    private val app: IxtetraApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun applicationFromManifestIsInjectedFromItsComponent() {
        val component = EntryPoints.get(app, StartupPlanEntryPoint::class.java)

        assertSame(component.logger(), app.logger)
        assertTrue(app.workManagerConfiguration.workerFactory is HiltWorkerFactory)
        app.firebaseManager
        app.notificationChannelManager
        app.releaseTree
    }

    @Test
    fun syncWorkerIsBuiltByTheAppsWorkerFactoryAndProcessesTheQueue() {
        val db = DatabaseCoreModule.provideDatabase(app)
        runBlocking {
            db.userDao().insertUser(User(id = "u-worker", email = "grace@example.com", displayName = "Grace", photoUrl = null))
            db.syncQueueDao().insertSyncOperation(
                SyncQueue(operation = "CREATE", entityType = "User", entityId = "u-worker", entityData = null, userId = "u-worker"),
            )
        }
        db.close()

        // WorkManager runs work only in the app's main process, named after the package on a
        // device; Robolectric leaves the manifest's process name unset.
        app.applicationInfo.processName = app.packageName
        // WorkManager keeps one instance per process, and the sandbox's process outlives the apps
        // of earlier tests: this test's app gets its own, configured as the app configures it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        val request = OneTimeWorkRequestBuilder<SyncWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        val info = awaitFinished(workManager, request)

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        val remote = runBlocking { FirebaseFirestore.getInstance().collection("users").document("u-worker").get().await() }
        assertEquals("Grace", remote.data?.get("displayName"))
        val reopened = DatabaseCoreModule.provideDatabase(app)
        try {
            assertEquals(0, runBlocking { reopened.syncQueueDao().getPendingOperationCount() })
        } finally {
            reopened.close()
        }
    }

    private fun awaitFinished(workManager: WorkManager, request: androidx.work.WorkRequest): WorkInfo {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            val info = checkNotNull(workManager.getWorkInfoById(request.id).get())
            if (info.state.isFinished) return info
            check(System.currentTimeMillis() < end) { "worker still ${info.state}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}

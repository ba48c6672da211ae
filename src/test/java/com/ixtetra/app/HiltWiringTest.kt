package com.ixtetra.app

import androidx.hilt.work.HiltWorkerFactory
import androidx.test.core.app.ApplicationProvider
import com.ixtetra.app.startup.StartupPlanEntryPoint
import dagger.hilt.EntryPoints
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}

/*
 * Checks the Settings notifications switch without any UI. A NotificationPermissionCoordinator
 * wraps a real NotificationPermissionManager over the Robolectric application, whose
 * POST_NOTIFICATIONS permission each test sets before building the coordinator. Every callback the
 * coordinator may invoke appends a tag to calls, so each test asserts which callbacks fired and in
 * what order. The switch value is read from notificationsEnabled after each step.
 */
package com.ixtetra.feature.settings

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixtetra.core.permission.NotificationPermissionManager
import com.ixtetra.core.util.NoOpLogger
import com.ixtetra.feature.settings.domain.NotificationPermissionCoordinator
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What the Settings notifications switch does for each permission state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationToggleRulesTest {

    /**
     * A plain Application is configured, so the app's own application class does not start.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance per test, so each test starts with an empty list.
     */
    private val calls = mutableListOf<String>()

    /**
     * The Unconfined dispatcher runs the coordinator's work on the caller, so results are visible
     * as soon as each call returns.
     */
    private fun coordinator() =
        NotificationPermissionCoordinator(NotificationPermissionManager(app, NoOpLogger()), Dispatchers.Unconfined)

    private fun NotificationPermissionCoordinator.toggle(enabled: Boolean) = onToggleChanged(
        enabled,
        onRequestPermission = { calls += "request" },
        onOpenSettings = { calls += "settings" },
        onShowSettingsHint = { calls += "hint" },
    )

    @Test
    fun switchingOnWithoutPermissionAsksAndTheAnswerSetsTheSwitch() {
        // The switch's starting value follows the permission at construction: denied gives off.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val coordinator = coordinator()
        assertFalse(coordinator.notificationsEnabled.value)

        // Switching on without permission only asks for it.
        coordinator.toggle(true)
        assertEquals(listOf("request"), calls)

        // A denial shows the hint and leaves the switch off.
        coordinator.onPermissionResult(false) { calls += "hint" }
        assertEquals(listOf("request", "hint"), calls)
        assertFalse(coordinator.notificationsEnabled.value)

        // A grant turns the switch on without the hint, so calls is unchanged.
        coordinator.onPermissionResult(true) { calls += "hint" }
        assertTrue(coordinator.notificationsEnabled.value)
        assertEquals(listOf("request", "hint"), calls)
    }

    @Test
    fun withPermissionOnDoesNothingAndOffGoesToSystemSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val coordinator = coordinator()
        assertTrue(coordinator.notificationsEnabled.value)

        // Switching on with permission already granted calls nothing.
        coordinator.toggle(true)
        assertEquals(emptyList<String>(), calls)

        // Switching off cannot revoke the permission here: the coordinator opens system settings
        // and then shows the hint, in that order.
        coordinator.toggle(false)
        assertEquals(listOf("settings", "hint"), calls)
    }
}

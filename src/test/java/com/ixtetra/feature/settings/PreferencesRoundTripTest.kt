package com.ixtetra.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.core.data.notification.NotificationPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Proximity settings and notification preferences, through the ViewModels the Hilt component builds. */
@RunWith(RobolectricTestRunner::class)
class PreferencesRoundTripTest {

    /** Runs [block] on a ViewModel built by MainActivity's Hilt factory, in a fresh activity. */
    private inline fun <reified VM : ViewModel> withViewModel(crossinline block: (VM) -> Unit) {
        AppTestSupport.launchMain().use { scenario ->
            lateinit var vm: VM
            scenario.onActivity { vm = ViewModelProvider(it)[VM::class.java] }
            block(vm)
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitUntil(condition: () -> Boolean) = compose.awaitUntil(done = condition)

    @Test
    fun proximitySettingsAreSavedAndReadBack() {
        signInUserWithProfile()
        withViewModel<ProximitySettingsViewModel> { vm ->
            waitUntil { !vm.uiState.value.isLoading }
            vm.updateDefaultThreshold(250)
            waitUntil { vm.uiState.value.settings.defaultThresholdMeters == 250 && !vm.uiState.value.isSaving }
            vm.updateNotificationCooldown(12)
            waitUntil { vm.uiState.value.settings.notificationCooldownMinutes == 12 && !vm.uiState.value.isSaving }
            vm.updateFriendThreshold("friend-1", 75)
            waitUntil { vm.getThresholdForFriend("friend-1") == 75 }
        }
        withViewModel<ProximitySettingsViewModel> { vm ->
            waitUntil { vm.uiState.value.settings.defaultThresholdMeters == 250 }
            assertEquals(12, vm.uiState.value.settings.notificationCooldownMinutes)
            assertEquals(75, vm.getThresholdForFriend("friend-1"))
        }
    }

    @Test
    fun notificationPreferencesAreSavedAndReadBack() {
        signInUserWithProfile()
        val chosen = NotificationPreferences(friendRequests = false, proximityAlerts = false)
        withViewModel<NotificationPreferencesViewModel> { vm ->
            waitUntil { !vm.uiState.value.isLoading }
            vm.updatePreferences(chosen)
            waitUntil { vm.uiState.value.preferences == chosen && !vm.uiState.value.isSaving }
        }
        withViewModel<NotificationPreferencesViewModel> { vm ->
            waitUntil { vm.uiState.value.preferences == chosen }
        }
    }
}

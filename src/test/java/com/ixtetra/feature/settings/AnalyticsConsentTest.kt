package com.ixtetra.feature.settings

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.AppTestSupport.runFor
import com.ixtetra.core.data.DataStoreKeyValueStore
import com.ixtetra.core.di.CoreModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Settings analytics toggle: consent decides whether the app's events reach Firebase Analytics. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsConsentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val analytics get() = FirebaseAnalytics.getInstance(app)

    private fun appOpens() = analytics.loggedEvents.count { it.name == FirebaseAnalytics.Event.APP_OPEN }

    /** Starts the app, waits for its start to be reported, then flips the analytics switch in Settings. */
    private fun startAndToggleAnalytics(expectedOn: Boolean) = AppTestSupport.launchMain().use {
        compose.awaitRoute("home")
        compose.runFor(1_000)
        compose.onNodeWithContentDescription("Settings tab").performClick()
        compose.awaitRoute("settings")
        compose.awaitUntil { compose.onAllNodesWithText("Share usage analytics").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable() and hasAnyAncestor(hasContentDescription("Share usage analytics")))
            .performScrollTo().performClick()
        compose.awaitUntil { analytics.collectionEnabled == expectedOn }
    }

    @Test
    fun consentFromSettingsLetsEventsThroughAndWithdrawingItStopsThem() {
        signInUserWithProfile()
        // The process-wide preferences may hold an earlier test's choice: a fresh install has none.
        runBlocking { DataStoreKeyValueStore(CoreModule.provideDataStore(app)).remove("analytics_enabled") }
        // Without consent (a fresh install) the start's app_open never reaches Analytics.
        startAndToggleAnalytics(expectedOn = true)
        assertEquals(0, appOpens())
        assertEquals(FirebaseAnalytics.ConsentStatus.GRANTED, analytics.consent[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE])

        // With consent given, the next start's app_open is logged; then consent is withdrawn.
        startAndToggleAnalytics(expectedOn = false)
        assertEquals(1, appOpens())
        assertEquals(FirebaseAnalytics.ConsentStatus.DENIED, analytics.consent[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE])

        AppTestSupport.launchMain().use {
            compose.awaitRoute("home")
            compose.runFor(1_000)
        }
        assertEquals(1, appOpens())
    }
}

/*
 * Robolectric tests that change proximity settings through the compose rule and check the screen
 * afterwards. The first test accepts one account's invite so that a friend card, with its own
 * threshold slider, appears. It sets that slider and the update frequency, then opens a new
 * activity with launchMain to read both back. The second test taps one stop of the default
 * threshold slider at a fixed width.
 */
package com.ixtetra.feature.settings

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Proximity settings, opened from Settings, saved and read back on the next visit. */
@RunWith(RobolectricTestRunner::class)
class PreferencesRoundTripTest {

    /**
     * An empty rule starts no activity; each test launches its own, and the rule reads whichever
     * one is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val high get() = app.getString(R.string.settings_proximity_update_frequency_high)
    private val adaAt75 get() = app.getString(R.string.settings_proximity_threshold_custom, 75)

    /** The metres the default threshold's label shows, read from "...: N". */
    private val shownDefaultThreshold: Int
        get() = compose.onAllNodesWithText(app.getString(R.string.settings_proximity_distance_value, ""), substring = true)
            .onFirst().fetchSemanticsNode().config[SemanticsProperties.Text].single().text.substringAfterLast(' ').toInt()

    @Test
    fun updateFrequencyAndAFriendsThresholdAreSavedAndReadBack() {
        signUp("ada@example.com")
        // The invite is made before the second account signs up; accepting it below makes the
        // inviter a friend, which gives it a card in proximity settings.
        val link = compose.createInviteLink("ada@example.com")
        signUp("bob@example.com")
        launchLink(link).use {
            compose.awaitText("ada wants to be your friend")
            compose.onNodeWithText(app.getString(com.ixtetra.feature.friends.R.string.friends_invite_accept)).performClick()
            compose.openProximitySettings()

            // Ada's card: the customise button (its label as the source spells it), then its slider.
            compose.onNodeWithText("\u00f0\u0178\u017d\u203a\u00ef\u00b8").performScrollTo().performClick()
            // The first SetProgress node is the default threshold slider, so the last one is the
            // friend's slider that customising opened; SetProgress sets 75 directly, with no
            // touch.
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onLast()
                .performSemanticsAction(SemanticsActions.SetProgress) { it(75f) }
            compose.awaitText(adaAt75)
            // The relaunch below checks stored values, so the run waits for the success snackbar
            // before going on.
            compose.awaitText(app.getString(R.string.settings_proximity_snackbar_success))

            compose.onNode(isSelectable() and hasText(high)).performScrollTo().performClick()
            // The selection may show after the click returns, so the assertion is retried, with
            // runCatching turning its failure into false.
            compose.awaitUntil { runCatching { compose.onNode(isSelectable() and hasText(high)).assertIsSelected() }.isSuccess }
        }
        // The first activity is closed, so this one loads the settings anew.
        launchMain().use {
            compose.openProximitySettings()
            compose.awaitText(adaAt75)
            compose.onNode(isSelectable() and hasText(high)).assertIsSelected()
        }
    }

    /** On this phone's width the slider computes its 300 m stop as 299.99997. */
    @Test
    @Config(qualifiers = "w384dp-h800dp")
    fun tappingAStopOfTheDefaultThresholdSliderStoresThatStop() {
        signUp("cara@example.com")
        launchMain().use {
            compose.openProximitySettings()
            // The default threshold's slider comes first: 20 stops, 25 m apart, from 25 to 500, on a
            // track that starts and ends 12 px inside the slider's bounds. The 300 m stop is the 12th.
            val slider = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onFirst()
            slider.performTouchInput { click(Offset(12 + (width - 24) * 11 / 19f, centerY)) }
            // Traced: the 12th stop is index 11, and 25 + 11 × 25 = 300, at 11/19 of the track.
            // The wait also ends on 299, so a truncated value fails at assertEquals with both
            // numbers instead of timing out.
            compose.awaitUntil { shownDefaultThreshold in 299..300 }
            assertEquals(300, shownDefaultThreshold)
        }
    }
}

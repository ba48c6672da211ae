package com.ixtetra.feature.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J24: proximity settings, opened from Settings, saved and read back on the next visit. */
@RunWith(RobolectricTestRunner::class)
class PreferencesRoundTripTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val high get() = app.getString(R.string.settings_proximity_update_frequency_high)
    private val adaAt75 get() = app.getString(R.string.settings_proximity_threshold_custom, 75)

    @Test
    fun updateFrequencyAndAFriendsThresholdAreSavedAndReadBack() {
        signUp("ada@example.com")
        val link = compose.createInviteLink("ada@example.com")
        signUp("bob@example.com")
        launchLink(link).use {
            compose.awaitText("ada wants to be your friend")
            compose.onNodeWithText(app.getString(com.ixtetra.feature.friends.R.string.friends_invite_accept)).performClick()
            compose.openProximitySettings()

            // Ada's card: the customise button (its label as the source spells it), then its slider.
            compose.onNodeWithText("\u00f0\u0178\u017d\u203a\u00ef\u00b8").performScrollTo().performClick()
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onLast()
                .performSemanticsAction(SemanticsActions.SetProgress) { it(75f) }
            compose.awaitText(adaAt75)
            compose.awaitText(app.getString(R.string.settings_proximity_snackbar_success))

            compose.onNode(isSelectable() and hasText(high)).performScrollTo().performClick()
            compose.awaitUntil { runCatching { compose.onNode(isSelectable() and hasText(high)).assertIsSelected() }.isSuccess }
        }
        launchMain().use {
            compose.openProximitySettings()
            compose.awaitText(adaAt75)
            compose.onNode(isSelectable() and hasText(high)).assertIsSelected()
        }
    }
}

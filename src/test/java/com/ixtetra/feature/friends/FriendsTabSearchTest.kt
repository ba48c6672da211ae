/*
 * With Bob befriended to Ada and Cy, the test types "cy@" into the Friends tab's only settable
 * text field. It waits until no node's description contains "ada", then checks cy still shows. The
 * typed text is part of an email address, so the filter is expected to match the address, which
 * the profile shows in part as the name.
 */
package com.ixtetra.feature.friends

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.openFriendsTab
import com.ixtetra.feature.friends.FriendsTestSupport.signUpBobWithFriendsAdaAndCy
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Friends tab lists the user's friends and its search field filters them. */
@RunWith(RobolectricTestRunner::class)
class FriendsTabSearchTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun searchNarrowsTheListToMatchingFriends() {
        compose.signUpBobWithFriendsAdaAndCy()

        launchMain().use {
            compose.openFriendsTab()
            compose.awaitText("ada")
            compose.awaitText("cy")

            compose.onNode(hasSetTextAction()).performTextInput("cy@")
            compose.awaitUntil {
                // The unmerged tree also counts descriptions on children inside a merged row; an
                // empty result means Ada's row is gone.
                compose.onAllNodes(hasContentDescription("ada", substring = true), useUnmergedTree = true)
                    .fetchSemanticsNodes().isEmpty()
            }
            compose.awaitText("cy")
        }
    }
}

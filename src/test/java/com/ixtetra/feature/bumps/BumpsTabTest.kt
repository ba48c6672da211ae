/*
 * Signs a user in through HomeTestSupport, opens the Bumps tab and checks its empty state. It then
 * delivers a proximity_alert push carrying a bump id and a friend id. Without reopening the tab,
 * the list must then show the new bump, labelled with the user's uid and the friend id joined by "
 * & ".
 */
package com.ixtetra.feature.bumps

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.ixtetra.app.AppTestSupport.deliverPush
import com.ixtetra.feature.home.HomeTestSupport
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Bumps tab starts empty; a proximity alert pushed while it is open adds its bump. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class BumpsTabTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun proximityAlertPushAddsABump() {
        val uid = HomeTestSupport.signedInUser("bumper@example.com")
        HomeTestSupport.launchMain()
        composeRule.waitFor(hasContentDescription("Bumps tab"))
        composeRule.onNodeWithContentDescription("Bumps tab").performClick()
        // The empty state is confirmed first, so a bump that appears later can only come from the
        // push.
        composeRule.waitFor(hasText("No Bumps Yet"))

        // The push carries only data fields; the bump's label comes from the signed-in uid and the
        // friendId field.
        deliverPush("type" to "proximity_alert", "id" to "bump-1", "friendId" to "friend-zoe", "title" to "Zoe is nearby")

        composeRule.waitFor(hasText("$uid & friend-zoe"))
    }
}

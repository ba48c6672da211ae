/*
 * Drives the whole app under Robolectric: a signed-in user, MainActivity, then pushes delivered
 * through AppTestSupport.deliverPush. The bell's content description carries the unread count, so
 * each step waits for the exact description before acting on it. The first test follows the count
 * from two unread down to none, through a single tap and then Mark all read. The second uses
 * native graphics so a long title is measured for real and must not push the row's buttons off
 * screen.
 */
package com.ixtetra.feature.home

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixtetra.app.AppTestSupport.deliverPush
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Pushes land in the bell's sheet; tapping one marks it read, Mark all read clears the badge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class HomeNotificationsTest {
    /**
     * The activity is launched by HomeTestSupport, not by the rule, so the empty rule only finds
     * whatever Compose content that activity shows.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun pushesShowInSheetAndReadingThemLowersTheBadge() {
        HomeTestSupport.signedInUser("bell-user@example.com")
        HomeTestSupport.launchMain()
        // The plain description means Home is drawn with nothing unread yet, before any push
        // arrives.
        composeRule.waitFor(hasContentDescription("Notifications"))

        // One push carries a type, id and friend; the other only a title and body. Both must count
        // as unread.
        deliverPush("type" to "proximity_alert", "id" to "p-1", "friendId" to "ana", "title" to "Ana is nearby")
        deliverPush("title" to "Welcome to IxteTra", "body" to "Invite a friend")
        composeRule.waitFor(hasContentDescription("Notifications, 2 unread"))
        composeRule.onNodeWithContentDescription("Notifications, 2 unread").performClick()

        composeRule.waitFor(hasText("Welcome to IxteTra"))
        // The title is looked up in the unmerged tree; tapping it reads only that notification, so
        // the count drops to one.
        composeRule.onNodeWithText("Ana is nearby", useUnmergedTree = true).performClick()
        composeRule.waitFor(hasContentDescription("Notifications, 1 unread"))
        // With one of the two read, the test expects a single Dismiss button, so the button shows
        // only on the unread row.
        composeRule.onAllNodesWithText("Dismiss").assertCountEquals(1)

        composeRule.onNodeWithText("Mark all read").performClick()
        // Once all are read the description loses its count, and no Dismiss button is left.
        composeRule.waitFor(hasContentDescription("Notifications"))
        composeRule.onNodeWithContentDescription("Notifications, 1 unread").assertDoesNotExist()
        composeRule.onAllNodesWithText("Dismiss").assertCountEquals(0)
    }

    /** Native graphics, so the title is measured at its real width. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongTitleLeavesTheRowsButtonsOnScreen() {
        HomeTestSupport.signedInUser("long-title-user@example.com")
        HomeTestSupport.launchMain()
        composeRule.waitFor(hasContentDescription("Notifications"))

        // The sentence repeated three times gives a title of about 150 characters, far wider than
        // the 400dp screen.
        deliverPush("title" to "Ada is nearby at the old harbour cafe by the river ".repeat(3).trim())
        composeRule.waitFor(hasContentDescription("Notifications, 1 unread"))
        composeRule.onNodeWithContentDescription("Notifications, 1 unread").performClick()

        // Both row controls must be displayed, that is, still within the visible bounds next to
        // the long title.
        composeRule.waitFor(hasContentDescription("Expand notification"))
        composeRule.onNodeWithContentDescription("Expand notification").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("More Options").assertIsDisplayed()
    }
}

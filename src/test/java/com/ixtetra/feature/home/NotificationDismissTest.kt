/*
 * Checks that Dismiss in the bell's sheet deletes one notification and lowers the unread count.
 * Unlike the other Home notification test, both pushes arrive before MainActivity starts, so the
 * count shown on launch comes from notifications already stored. After one Dismiss, the sheet must
 * hold a single row whose title contains "Notice".
 */
package com.ixtetra.feature.home

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.ixtetra.app.AppTestSupport.deliverPush
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Dismiss in the bell's sheet deletes that notification and lowers the badge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class NotificationDismissTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun dismissingDeletesTheRowAndLowersTheBadge() {
        HomeTestSupport.signedInUser("dismiss-user@example.com")
        // Sent before launch, so Home must load these on start rather than receive them live.
        deliverPush("title" to "Notice one")
        deliverPush("title" to "Notice two")
        HomeTestSupport.launchMain()

        compose.waitFor(hasContentDescription("Notifications, 2 unread"))
        compose.onNodeWithContentDescription("Notifications, 2 unread").performClick()
        // Seeing the second title means the sheet has loaded its rows.
        compose.waitFor(hasText("Notice two"))
        // Whichever row the first button belongs to, the check below counts titles by substring,
        // so either survivor passes.
        compose.onAllNodesWithText("Dismiss")[0].performClick()

        compose.waitFor(hasContentDescription("Notifications, 1 unread"))
        compose.onAllNodes(hasText("Notice", substring = true)).assertCountEquals(1)
    }
}

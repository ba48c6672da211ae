package com.ixtetra.feature.bumps

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixtetra.core.model.Bump
import com.ixtetra.feature.home.HomeTestSupport
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J14: the Bumps tab lists the signed-in user's bumps from Room, or the empty state when there are none. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class BumpsTabTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private fun openBumpsTab() {
        HomeTestSupport.launchMain()
        composeRule.waitFor(hasContentDescription("Bumps tab"))
        composeRule.onNodeWithContentDescription("Bumps tab").performClick()
    }

    @Test
    fun bumpsOfTheUserShow() {
        val uid = HomeTestSupport.signedInUser("bumper@example.com")
        HomeTestSupport.withDatabase { db ->
            db.bumpDao().insert(Bump(id = "b1", userAId = uid, userBId = "friend-zoe", timestamp = System.currentTimeMillis()))
            db.bumpDao().insert(Bump(id = "b2", userAId = "someone", userBId = "else", timestamp = System.currentTimeMillis()))
        }
        openBumpsTab()

        composeRule.waitFor(hasText("$uid & friend-zoe"))
        composeRule.onNodeWithText("someone & else").assertDoesNotExist()
    }

    @Test
    fun userWithoutBumpsSeesEmptyState() {
        HomeTestSupport.signedInUser("no-bumps@example.com")
        openBumpsTab()

        composeRule.waitFor(hasText("No Bumps Yet"))
        composeRule.onNodeWithText("View QR Code").assertExists()
    }
}

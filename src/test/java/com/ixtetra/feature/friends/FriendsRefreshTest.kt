/*
 * Bob is given friends Ada and Cy, and the Friends tab is opened. Firestore's round trip is then
 * slowed, and a downward swipe on the scrollable list starts a reload. The indicator helper looks
 * for any node with a given progress range. It expects the indeterminate range while the reload
 * runs, then the resting value 0f in 0f..1f. Both names are checked again to show the list was
 * kept.
 */
package com.ixtetra.feature.friends

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.openFriendsTab
import com.ixtetra.feature.friends.FriendsTestSupport.signUpBobWithFriendsAdaAndCy
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pulling the Friends tab down refreshes it, and the indicator goes away once the reload has ended. */
@RunWith(RobolectricTestRunner::class)
class FriendsRefreshTest {

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Counts matches instead of fetching one node, so zero matches gives false rather than an
     * error.
     */
    private fun indicator(info: ProgressBarRangeInfo) =
        compose.onAllNodes(hasProgressBarRangeInfo(info)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun pullToRefreshShowsTheIndicatorUntilTheReloadEndsAndKeepsTheList() {
        compose.signUpBobWithFriendsAdaAndCy()

        launchMain().use {
            compose.openFriendsTab()
            compose.awaitText("ada")
            compose.awaitText("cy")
            // Firestore answers over a slow network, so the reload outlasts a frame.
            FirebaseFirestore.getInstance().roundTripMillis = 300
            // The list is the node with a scroll-to-index action; swiping down on it is the pull
            // gesture.
            compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
            compose.awaitUntil { indicator(ProgressBarRangeInfo.Indeterminate) }
            // Awaited only after the indeterminate state was seen, so passing means the indicator
            // ran and then returned to rest.
            compose.awaitUntil { indicator(ProgressBarRangeInfo(0f, 0f..1f)) }
            compose.awaitText("ada")
            compose.awaitText("cy")
        }
    }
}

/*
 * Covers the invite QR on Home and the invite link the app caches. The first test draws the window
 * with native graphics at a fixed 400x800 dp size and crops the qr_code node's bounds. It decodes
 * the crop with ZXing and compares the text with the cached link and the user's uid. The second
 * test seeds DataStore with a link issued 61 minutes earlier and expects Home to replace it. The
 * third logs one user out through Settings and checks that the next user's cached link carries
 * that user's own uid.
 */
package com.ixtetra.feature.home

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.core.data.DataStoreKeyValueStore
import com.ixtetra.core.di.CoreModule
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Home tab shows the signed-in user's invite QR, and the QR carries the user's invite link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class HomeInviteQrTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun qrOnHomeDecodesToTheUsersInviteLink() {
        val uid = HomeTestSupport.signedInUser("qr-user@example.com")
        val scenario = HomeTestSupport.launchMain()

        // The QR node must exist before its bounds are read.
        composeRule.waitFor(hasTestTag("qr_code"))
        composeRule.onNodeWithText("Your Invite QR").assertExists()

        // boundsInWindow is in window pixels, the same space the decor view is drawn in below, so
        // it can crop the bitmap directly.
        val bounds = composeRule.onNodeWithTag("qr_code", useUnmergedTree = true).fetchSemanticsNode().boundsInWindow
        var decoded: String? = null
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // The class's NATIVE graphics mode makes this draw produce real pixels to decode.
            root.draw(Canvas(screen))
            // Float bounds are truncated: a left edge of 40.6 crops from pixel 40.
            val qr = Bitmap.createBitmap(
                screen,
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.width.toInt(),
                bounds.height.toInt(),
            )
            val pixels = IntArray(qr.width * qr.height)
            qr.getPixels(pixels, 0, qr.width, 0, 0, qr.width, qr.height)
            // getPixels wrote the ARGB ints row by row with stride qr.width, the layout
            // RGBLuminanceSource reads.
            val source = RGBLuminanceSource(qr.width, qr.height, pixels)
            // TRY_HARDER asks for a more thorough search; decode throws when no QR code is found,
            // which fails the test.
            decoded = QRCodeReader()
                .decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true))
                .text
        }

        // The link the app got for this user from createInviteNonce (and cached), in the form the
        // app's invite deep link accepts.
        assertEquals(HomeTestSupport.cachedInviteLink(), decoded)
        // The path must start with this user's uid, so a link made for anyone else fails.
        assertTrue(decoded!!, decoded!!.startsWith("https://invite.example/invite/$uid"))
    }

    /** The link's nonce lives one hour (createInviteNonce), so an older cached link is not shown. */
    @Test
    fun aCachedLinkOlderThanItsNonceIsReplaced() {
        val uid = HomeTestSupport.signedInUser("stale-qr@example.com")
        val stale = "https://invite.example/invite/$uid?nonce=staleNonce"
        // DataStore writes suspend, so they are run blocking before MainActivity starts and reads
        // them.
        runBlocking {
            val store = DataStoreKeyValueStore(CoreModule.provideDataStore(HomeTestSupport.app))
            store.putString("invite_token", stale)
            // 61 × 60 × 1000 = 3,660,000 ms, one minute beyond the nonce's hour, so the cached
            // link counts as expired.
            store.putLong("invite_token_issued_at", System.currentTimeMillis() - 61 * 60 * 1000L)
        }
        HomeTestSupport.launchMain().use {
            composeRule.waitFor(hasTestTag("qr_code"))
            // Read after the QR is shown; a different value means Home fetched a new link over the
            // stale one.
            assertNotEquals(stale, HomeTestSupport.cachedInviteLink())
            val link = HomeTestSupport.cachedInviteLink()!!
            assertTrue(link, link.startsWith("https://invite.example/invite/$uid?nonce="))
        }
    }

    /** After a logout, the next user's Home shows that user's own invite link. */
    @Test
    fun theNextUserAfterLogoutGetsTheirOwnLink() {
        HomeTestSupport.signedInUser("first-qr@example.com")
        HomeTestSupport.launchMain().use {
            composeRule.waitFor(hasTestTag("qr_code"))
            // Settings opens through the bottom bar; logout is scrolled into view, since it may
            // sit below the 800 dp screen.
            composeRule.onNodeWithContentDescription(HomeTestSupport.app.getString(com.ixtetra.app.R.string.a11y_bottom_nav_settings))
                .performClick()
            composeRule.awaitRoute("settings")
            composeRule.onNodeWithText(HomeTestSupport.app.getString(com.ixtetra.feature.settings.R.string.settings_logout))
                .performScrollTo().performClick()
            composeRule.awaitRoute("login")
        }
        // Fails the test if the sign-in result has no user.
        val second = checkNotNull(AppTestSupport.signedInUser("second-qr@example.com", "secret-pass-1").user).uid
        HomeTestSupport.launchMain().use {
            composeRule.waitFor(hasTestTag("qr_code"))
            val link = HomeTestSupport.cachedInviteLink()!!
            // A link left over from the first user would start with the wrong uid and fail here.
            assertTrue(link, link.startsWith("https://invite.example/invite/$second?nonce="))
        }
    }
}

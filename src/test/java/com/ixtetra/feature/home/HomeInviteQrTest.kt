package com.ixtetra.feature.home

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J8: the Home tab shows the signed-in user's invite QR, and the QR carries the user's invite link. */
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

        composeRule.waitFor(hasTestTag("qr_code"))
        composeRule.onNodeWithText("Your Invite QR").assertExists()

        val bounds = composeRule.onNodeWithTag("qr_code", useUnmergedTree = true).fetchSemanticsNode().boundsInWindow
        var decoded: String? = null
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(screen))
            val qr = Bitmap.createBitmap(
                screen,
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.width.toInt(),
                bounds.height.toInt(),
            )
            val pixels = IntArray(qr.width * qr.height)
            qr.getPixels(pixels, 0, qr.width, 0, 0, qr.width, qr.height)
            val source = RGBLuminanceSource(qr.width, qr.height, pixels)
            decoded = QRCodeReader()
                .decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true))
                .text
        }

        // The link the app got for this user from createInviteNonce (and cached), in the form the
        // app's invite deep link accepts.
        assertEquals(HomeTestSupport.cachedInviteLink(), decoded)
        assertTrue(decoded!!, decoded!!.startsWith("https://invite.example/invite/$uid"))
    }
}

/*
 * Checks that an invite App Link opened on a fresh install survives sign-up and onboarding, and
 * then opens the connect dialog. A first user signs up and creates an invite link whose nonce is
 * reused in every run. Each run signs out, resets to a fresh install, launches the app with the
 * link, signs up a new user and passes onboarding. It then waits for the dialog naming the inviter
 * and for the stored pending_deep_link key to be cleared. pendingLink reads that key through the
 * same DataStore the app uses.
 */
package com.ixtetra.feature.friends

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.auth.FirebaseAuth
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.AppTestSupport.passOnboarding
import com.ixtetra.app.AppTestSupport.signUpOnLoginScreen
import com.ixtetra.core.data.DataStoreKeyValueStore
import com.ixtetra.core.di.CoreModule
import com.ixtetra.feature.friends.FriendsTestSupport.app
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The invite App Link (links.example), opened on a fresh install before sign-up, is kept
 * through sign-up and onboarding, then opens the connect dialog and is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class AppLinkTest {

    @get:Rule val compose = createEmptyComposeRule()

    private fun pendingLink() = runBlocking {
        DataStoreKeyValueStore(CoreModule.provideDataStore(app)).getString("pending_deep_link")
    }

    @Test
    fun anAppLinkOpenedBeforeSignUpOpensConnectOnceOnboardingEnds() {
        signUp("ada@example.com")
        val nonce = Uri.parse(compose.createInviteLink("ada@example.com")).getQueryParameter("nonce")
        // Only the nonce is taken from the created link. The intent is rebuilt as a browsable VIEW
        // intent pinned to the app's package.
        val appLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/invite?nonce=$nonce"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(app.packageName)

        // Each of the ten runs signs up a separate account, new0 to new9, so the link has to be
        // kept and consumed afresh every time.
        repeat(10) { run ->
            FirebaseAuth.getInstance().signOut()
            AppTestSupport.freshInstall()
            AppTestSupport.launch(appLink).use { scenario ->
                compose.signUpOnLoginScreen("new$run@example.com")
                compose.passOnboarding(scenario)
                compose.awaitText("Connect with ada?")
                // The stored link must be cleared after it has been used, so it does not open the
                // dialog again on a later launch.
                compose.awaitUntil { pendingLink() == null }
            }
        }
    }
}

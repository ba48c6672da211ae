package com.ixtetra.feature.friends

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppHost
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.MainActivity

/** Accounts, MainActivity and the app's own ViewModels for the friends tests. */
object FriendsTestSupport {
    private const val PASSWORD = "secret-pass-1"

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * A new account signed in through the Firebase Auth stand-in, with the users/{uid} profile
     * every set-up account has on the server. Returns the uid.
     */
    fun signUp(email: String, displayName: String): String {
        val uid = checkNotNull(FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD).result.user).uid
        FirebaseFirestore.getInstance().collection("users").document(uid)
            .set(mapOf("displayName" to displayName, "email" to email))
        return uid
    }

    fun signIn(email: String) {
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, PASSWORD)
    }

    /** A returning user's start: onboarding done, MainActivity from its launcher intent. */
    fun launchMain(): ActivityScenario<MainActivity> {
        AppTestSupport.freshInstall()
        AppTestSupport.setOnboardingCompleted(true)
        return AppTestSupport.launchMain()
    }

    /** MainActivity opened by a link, as the browser or another app hands it over. */
    fun launchLink(link: String): ActivityScenario<MainActivity> {
        AppTestSupport.freshInstall()
        AppTestSupport.setOnboardingCompleted(true)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(app.packageName)
        return AppTestSupport.launch(intent)
    }

    /** The ViewModel Hilt builds for [activity], with [args] as its navigation arguments. */
    inline fun <reified VM : ViewModel> ActivityScenario<MainActivity>.viewModel(args: Bundle? = null): VM {
        var vm: VM? = null
        onActivity { activity: ComponentActivity ->
            val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
            if (args != null) extras[DEFAULT_ARGS_KEY] = args
            vm = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[VM::class.java]
        }
        return checkNotNull(vm)
    }

    /** From Home, the Friends screen of the bottom bar. */
    fun ComposeTestRule.openFriendsTab() {
        awaitRoute("home")
        onNodeWithContentDescription(app.getString(com.ixtetra.app.R.string.a11y_bottom_nav_friends)).performClick()
        awaitRoute("friends")
    }

    /** From Home: Friends, Invites, Create, Copy; returns the link the clipboard got. */
    fun ComposeTestRule.copyNewInviteLink(): String {
        openFriendsTab()
        onNodeWithText(app.getString(R.string.friends_tab_invites)).performClick()
        onNodeWithText(app.getString(R.string.friends_invite_button_create)).performClick()
        awaitText(app.getString(R.string.friends_invite_link_title))
        onNodeWithText(app.getString(R.string.friends_invite_copy_label)).performClick()
        return app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
    }

    /** [email] creates an invite link on the Friends screen's Invites tab. */
    fun ComposeTestRule.createInviteLink(email: String): String {
        signIn(email)
        return launchMain().use { copyNewInviteLink() }
    }

    fun ComposeTestRule.awaitText(text: String, timeoutMillis: Long = 10_000) {
        try {
            awaitUntil(timeoutMillis) { onAllNodesWithTextCount(text) > 0 }
        } catch (e: IllegalStateException) {
            throw AssertionError("\"$text\" not shown on ${AppHost.route()}:\n" + onAllNodes(isRoot()).printToString(maxDepth = 30), e)
        }
    }

    private fun ComposeTestRule.onAllNodesWithTextCount(text: String): Int =
        onAllNodes(hasText(text, substring = true) or hasContentDescription(text, substring = true), useUnmergedTree = true)
            .fetchSemanticsNodes().size

    /** The route shown, for failure messages. */
    fun route(): String? = AppHost.route()
}

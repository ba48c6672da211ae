package com.ixtetra.feature.friends

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.auth.FirebaseAuth
import com.ixtetra.app.AppHost
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.MainActivity
import com.ixtetra.app.core.work.AppWorkers
import com.ixtetra.app.core.work.SyncWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Accounts, MainActivity and the screens' steps for the friends tests. */
object FriendsTestSupport {
    private const val PASSWORD = "secret-pass-1"

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * A new account, made by its owner on the login screen of MainActivity ("Sign Up", email,
     * password, through the screen's accessibility actions). The app stores the signed-in user;
     * its SyncWorker, run as WorkManager runs it, writes users/{uid}. An email sign-up asks for no
     * name: the profile shows the address before "@". Returns the uid.
     */
    fun signUp(email: String): String {
        FirebaseAuth.getInstance().signOut()
        AppTestSupport.freshInstall()
        val recomposer = Recomposer(AndroidUiDispatcher.Main)
        val frames = CoroutineScope(AndroidUiDispatcher.Main).launch { recomposer.runRecomposeAndApplyChanges() }
        AppTestSupport.launchMain().use { main ->
            // Composed on the main looper's frames, as outside a screen test: a screen test's own
            // Compose clock moves only through its rule.
            main.onActivity { activity ->
                (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView).run {
                    disposeComposition()
                    setParentCompositionContext(recomposer)
                    createComposition()
                }
            }
            main.perform(SemanticsActions.OnClick, hasText("Don't have an account? Sign Up")) { it() }
            main.perform(SemanticsActions.SetText, hasTestTag("login_email_field")) { it(AnnotatedString(email)) }
            main.perform(SemanticsActions.SetText, hasTestTag("login_password_field")) { it(AnnotatedString(PASSWORD)) }
            main.perform(SemanticsActions.OnClick, hasTestTag("login_submit_button") and isEnabled()) { it() }
            check(AppHost.runUntil { AppHost.route() == "onboarding" }) { "sign-up of $email: ${AppHost.route()}" }
        }
        frames.cancel()
        runBlocking { AppWorkers.build(app, SyncWorker::class.java).doWork() }
        return checkNotNull(FirebaseAuth.getInstance().currentUser).uid
    }

    private fun <T : Function<Boolean>> ActivityScenario<MainActivity>.perform(
        action: SemanticsPropertyKey<AccessibilityAction<T>>,
        matcher: SemanticsMatcher,
        invoke: (T) -> Boolean,
    ) {
        var target: T? = null
        AppHost.runUntil {
            onActivity { activity ->
                target = AppHost.nodes(activity).firstOrNull { matcher.matches(it) && action in it.config }?.config?.get(action)?.action
            }
            target != null
        }
        check(invoke(checkNotNull(target) { "no ${matcher.description} on ${AppHost.route()}" }))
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

    /** Ada and Cy sign up and create invite links; Bob signs up and connects through both. */
    fun ComposeTestRule.signUpBobWithFriendsAdaAndCy() {
        signUp("ada@example.com")
        signUp("cy@example.com")
        val links = listOf(createInviteLink("ada@example.com"), createInviteLink("cy@example.com"))
        signUp("bob@example.com")
        for (link in links) {
            launchLink("https://link.example/connect?nonce=${Uri.parse(link).getQueryParameter("nonce")}").use {
                awaitText("Connect with")
                onNodeWithText("Connect").performClick()
                awaitText("You're now connected with")
            }
        }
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

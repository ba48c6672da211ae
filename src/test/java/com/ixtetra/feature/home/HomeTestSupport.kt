package com.ixtetra.feature.home

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.ixtetra.app.MainActivity
import com.ixtetra.core.data.DataStoreKeyValueStore
import com.ixtetra.core.data.IxtetraDatabase
import com.ixtetra.core.di.CoreModule
import com.ixtetra.core.di.DatabaseCoreModule
import kotlinx.coroutines.runBlocking

/**
 * Puts the app where a returning user finds it (signed in, onboarding done) and opens MainActivity.
 */
object HomeTestSupport {
    const val TIMEOUT_MS = 20_000L

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Signs a new account in through the Firebase Auth stand-in and returns its uid. */
    fun signInNewUser(email: String): String {
        val result = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-pass-1")
        return checkNotNull(result.result.user).uid
    }

    fun completeOnboarding() = runBlocking {
        DataStoreKeyValueStore(CoreModule.provideDataStore(app)).putBoolean("onboarding_completed", true)
    }

    fun cachedInviteToken(): String? = runBlocking {
        DataStoreKeyValueStore(CoreModule.provideDataStore(app)).getString("invite_token")
    }

    /** Writes through a Room instance of its own on the app's database file, then closes it. */
    fun <T> withDatabase(block: suspend (IxtetraDatabase) -> T): T {
        val db = DatabaseCoreModule.provideDatabase(app as Context)
        return try {
            runBlocking { block(db) }
        } finally {
            db.close()
        }
    }

    fun launchMain(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, timeoutMs: Long = TIMEOUT_MS) {
        waitUntil(timeoutMs) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }
}

package com.ixtetra.feature.home

import android.app.Application
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitUntil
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
    private const val TIMEOUT_MS = 20_000L

    val app: Application get() = AppTestSupport.app

    private val store get() = DataStoreKeyValueStore(CoreModule.provideDataStore(app))

    /**
     * A fresh install (the DataStore outlives a test's application, so an earlier test's invite
     * link is dropped too) with a new account signed in; returns its uid.
     */
    fun signedInUser(email: String): String {
        AppTestSupport.freshInstall()
        runBlocking {
            store.remove("invite_token")
            store.remove("invite_token_issued_at")
            store.remove("invite_url")
        }
        return checkNotNull(AppTestSupport.signedInUser(email, "secret-pass-1").user).uid
    }

    fun launchMain(): ActivityScenario<MainActivity> {
        AppTestSupport.setOnboardingCompleted(true)
        return AppTestSupport.launchMain()
    }

    fun cachedInviteLink(): String? = runBlocking { store.getString("invite_token") }

    /** Runs [block] on a Room instance of its own on the app's database file, then closes it. */
    fun <T> withDatabase(block: suspend (IxtetraDatabase) -> T): T {
        val db = DatabaseCoreModule.provideDatabase(app)
        return try {
            runBlocking { block(db) }
        } finally {
            db.close()
        }
    }

    fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, timeoutMs: Long = TIMEOUT_MS) {
        awaitUntil(timeoutMs) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }
}

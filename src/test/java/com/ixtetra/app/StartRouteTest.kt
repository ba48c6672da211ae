/*
 * Checks which start route checkAuthAndGetDestination picks. It is driven with a real
 * NavigationStateMachine over a DataStore-backed key-value store and a FirebaseAuthFactory whose
 * create() runs a given lambda. The first test walks one shared store through these states: no
 * user, then a signed-in user with the onboarding flag false, true, and finally removed. The
 * second test makes the factory throw, so the fallback route is checked. Each step sets or removes
 * the flag itself before asking for the route, because the store keeps values between steps.
 */
package com.ixtetra.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.ixtetra.app.core.navigation.LoginDestination
import com.ixtetra.app.core.navigation.MainDestination
import com.ixtetra.app.core.navigation.OnboardingDestination
import com.ixtetra.app.navigation.NavigationStateMachine
import com.ixtetra.core.data.DataStoreKeyValueStore
import com.ixtetra.core.di.CoreModule
import com.ixtetra.core.types.FirebaseAuthFactory
import com.ixtetra.core.util.NoOpLogger
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start route chosen from the signed-in user and the stored onboarding flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartRouteTest {

    /**
     * Built on the app context's DataStore, the same store the state machine reads, so flags
     * written here are the ones it sees.
     */
    private val store = DataStoreKeyValueStore(CoreModule.provideDataStore(ApplicationProvider.getApplicationContext()))

    /**
     * By default the factory returns the shared FirebaseAuth instance; passing a lambda that
     * throws simulates auth not being ready when the factory is asked.
     */
    private suspend fun startRoute(auth: () -> FirebaseAuth = { FirebaseAuth.getInstance() }): String =
        checkAuthAndGetDestination(
            NoOpLogger(),
            NavigationStateMachine(NoOpLogger(), store),
            object : FirebaseAuthFactory { override fun create(): FirebaseAuth = auth() },
        )

    @Test
    fun routeFollowsSignInThenOnboardingFlag() = runBlocking {
        // Removing the flag first keeps a value left in the DataStore from deciding this check;
        // with no user signed in, the route is login.
        store.remove("onboarding_completed")
        assertEquals(LoginDestination.route, startRoute())

        // Creating the account also signs it in, so currentUser is set for the calls that follow.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.com", "secret12").await()
        store.putBoolean("onboarding_completed", false)
        assertEquals(OnboardingDestination.route, startRoute())
        store.putBoolean("onboarding_completed", true)
        assertEquals(MainDestination.route, startRoute())

        // A signed-in user from before the flag existed counts as onboarded, and stays so.
        store.remove("onboarding_completed")
        assertEquals(MainDestination.route, startRoute())
        assertEquals(true, store.getBoolean("onboarding_completed"))
    }

    @Test
    fun authNotReadyFallsBackToLogin() = runBlocking {
        assertEquals(LoginDestination.route, startRoute { throw IllegalStateException("FirebaseApp not initialized") })
    }
}

/*
 * Checks that DataStoreKeyValueStore, over the DataStore that CoreModule builds, returns what was
 * stored for string, long and boolean keys. It reads them both by direct get and through the first
 * value of observeString. It also checks that remove makes later gets return null. The plain
 * Application config keeps the app's own start-up out of the run.
 */
package com.ixtetra.core.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixtetra.core.di.CoreModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreKeyValueStoreTest {

    @Test
    fun valuesRoundTripThroughDataStore() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The store is typed as KeyValueStore, so only the interface the app depends on is
        // exercised.
        val store: KeyValueStore = DataStoreKeyValueStore(CoreModule.provideDataStore(context))

        store.putString("invite_token", "tok-1")
        store.putLong("invite_token_issued_at", 42L)
        store.putBoolean("onboarding_completed", true)

        assertEquals("tok-1", store.getString("invite_token"))
        // first() takes the flow's current value and then cancels the collection.
        assertEquals("tok-1", store.observeString("invite_token").first())
        assertEquals(42L, store.getLong("invite_token_issued_at"))
        assertEquals(true, store.getBoolean("onboarding_completed"))

        store.remove("invite_token")
        store.remove("invite_token_issued_at")
        // After remove, the getters return null rather than a default value.
        assertNull(store.getString("invite_token"))
        assertNull(store.getLong("invite_token_issued_at"))
    }
}

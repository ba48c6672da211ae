/*
 * Checks that release logging reaches the crash reporter only through ReleaseTree, after
 * redaction. RecordingReporter keeps every message and throwable it is given. A Timber error with
 * a throwable and a RedactingLogger warning must arrive as exactly two messages, with neither
 * secret in them, and the debug line must not be forwarded. tearDown uproots all trees because
 * Timber's forest is global and would otherwise carry into later tests.
 */
package com.ixtetra.core.util

import android.app.Application
import com.ixtetra.app.ReleaseTree
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReleaseLoggingTest {

    /**
     * Keeps reports in memory so the test can inspect exactly what was forwarded.
     */
    private class RecordingReporter : CrashReporter {
        val messages = mutableListOf<String>()
        val throwables = mutableListOf<Throwable>()
        override fun log(message: String) { messages += message }
        override fun record(throwable: Throwable) { throwables += throwable }
    }

    @After
    fun tearDown() = Timber.uprootAll()

    @Test
    fun secretInReleaseLogNeverReachesCrashReporter() {
        val reporter = RecordingReporter()
        Timber.plant(ReleaseTree(RegexLogRedactor(), reporter))
        val failure = IOException("network down")

        // Timber directly (as RemoteConfigInitializer logs) and the app's release Logger.
        Timber.tag("Auth").e(failure, "Sign-in failed password=hunter2secret")
        // This warning is the second of the two expected messages. The debug call on the next line
        // must add nothing.
        RedactingLogger(false).w("Push", "Register failed fcm token=AAAAbbbbCCCCdddd1234")
        RedactingLogger(false).d("Push", "debug detail")

        assertEquals(2, reporter.messages.size)
        reporter.messages.forEach { message ->
            assertFalse(message, message.contains("hunter2secret"))
            assertFalse(message, message.contains("AAAAbbbbCCCCdddd1234"))
        }
        // messages[0] is the Timber error, whose password value must appear masked.
        assertTrue(reporter.messages[0].contains("[REDACTED]"))
        // The throwable is forwarded once, as the same instance.
        assertEquals(listOf<Throwable>(failure), reporter.throwables)
    }
}

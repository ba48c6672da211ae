package com.ixtetra.app

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not a test: its name keeps it out of the normal suite). It starts the app in
 * its host, Robolectric: IxtetraApplication from the manifest, the manifest's App Startup provider
 * (it runs the app's initializers), then MainActivity from its launcher intent, or from a VIEW
 * intent for the URI given as -Dstart.uri as a deep link would bring it; lets the main looper run;
 * prints the route shown and the texts on screen; writes a PNG of the screen to -Dstart.png
 * (default target/start-app.png). -Dfirebase.remoteconfig.template names a Remote Config template.
 *
 *   mvn -B -o -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.uri=https://...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHost.watch(app)
        val uri = System.getProperty("start.uri").orEmpty().trim()
        val intent = if (uri.isEmpty()) {
            requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(app.packageName)
        }
        AppHost.createProviders(app)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            AppHost.runLooper()
            scenario.onActivity { activity ->
                val png = File(System.getProperty("start.png")?.takeIf { it.isNotBlank() } ?: "target/start-app.png")
                AppHost.writePng(activity, png)
                println("Started: ${intent.action}${intent.data?.let { " $it" } ?: ""}")
                println("Route: ${AppHost.route() ?: "(none)"}")
                println("Texts on screen:")
                AppHost.texts(activity).forEach { println("  $it") }
                println("Screen: ${png.absolutePath}")
            }
        }
    }
}

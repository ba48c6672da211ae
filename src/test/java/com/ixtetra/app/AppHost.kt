package com.ixtetra.app

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.Collections
import java.util.WeakHashMap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The host's side of a run: lets the main looper run, and reads what MainActivity shows (the
 * navigation route, the texts on screen, a picture of the window).
 */
object AppHost {
    private val compositions: MutableSet<CompositionData> = Collections.newSetFromMap(WeakHashMap())
    private var process: WeakReference<Application>? = null

    /**
     * Android's part before the first activity of the app's process: it creates the manifest's
     * providers, App Startup's among them, which runs the app's initializers. Robolectric creates
     * none by itself, and App Startup's static instance would keep an earlier test's application.
     */
    fun createProviders(app: Application) {
        if (process?.get() === app) return
        process = WeakReference(app)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Gives each MainActivity a ComposeView before its onCreate calls setContent (which then
     * reuses it), tagged so that Compose lists its compositions; the route is read from them.
     */
    fun watch(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity !is MainActivity) return
                // Only the newest MainActivity's compositions are read.
                compositions.clear()
                val view = ComposeView(activity)
                view.setTag(androidx.compose.ui.R.id.inspection_slot_table_set, compositions)
                activity.setContentView(view)
            }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /** Runs the main looper for [millis] of its clock, giving background threads time between steps. */
    fun runLooper(millis: Long = 3_000) {
        repeat((millis / STEP_MS).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            Thread.sleep(2)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the looper until [done] holds, for at most [millis] of its clock. */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        repeat((millis / STEP_MS).toInt()) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            Thread.sleep(2)
        }
        return done()
    }

    /** The app's navigation controller, as MainNavigationHost remembers it. */
    fun navController(): NavHostController? =
        compositions.toList().firstNotNullOfOrNull { data -> data.compositionGroups.firstNotNullOfOrNull(::findNavController) }

    /** The route of the destination on top, e.g. "login", "onboarding" or a tab of "main". */
    fun route(): String? = navController()?.currentBackStackEntry?.destination?.route

    private fun findNavController(group: CompositionGroup): NavHostController? =
        group.data.firstOrNull { it is NavHostController } as NavHostController?
            ?: group.compositionGroups.firstNotNullOfOrNull(::findNavController)

    /** The texts Compose shows in the activity's window and in any dialog shown over it. */
    fun texts(activity: Activity): List<String> {
        val windows = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs()
            .filter { it.isShowing }
            .mapNotNull { it.window?.decorView }
        return windows.flatMap(::composeRoots).flatMap { root ->
            collectTexts(root.semanticsOwner.unmergedRootSemanticsNode)
        }
    }

    /** The nodes Compose shows in the activity's window, merged as an accessibility service reads them. */
    fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { allNodes(it.semanticsOwner.rootSemanticsNode) }

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::allNodes)

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collectTexts(node: SemanticsNode): List<String> {
        val own = node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) }
            ?: node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }
            ?: emptyList()
        return own.filter { it.isNotBlank() } + node.children.flatMap(::collectTexts)
    }

    /** Draws the activity's window onto a bitmap and writes it as a PNG (native graphics only). */
    fun writePng(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private const val STEP_MS = 20L
}

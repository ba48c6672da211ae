// Stands in for firebase-config's FirebaseRemoteConfig (firebase-config is not served here). It serves
// the defaults the app sets. Other values come only from a template published to this stand-in: by the
// run (system property firebase.remoteconfig.template naming a .properties file) or by a test's own
// publishTemplate call; fetchAndActivate activates the published template, and activated values win
// over defaults. Values are kept as strings and converted on read, as Remote Config does.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.StandInScope
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {

    private var defaults: Map<String, String> = emptyMap()
    private var published: Map<String, String> = emptyMap()
    private var activated: Map<String, String>? = null
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(this) { this.defaults = defaults.mapValues { it.value.toString() } }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        synchronized(this) { this.settings = settings }
        return Tasks.forResult(null)
    }

    /** Stand-in only: what the Remote Config console would publish, read by the next fetch. */
    fun publishTemplate(values: Map<String, Any>) {
        synchronized(this) { published = values.mapValues { it.value.toString() } }
    }

    /** True when the activated values changed, as Remote Config reports. */
    fun fetchAndActivate(): Task<Boolean> = synchronized(this) {
        val fetched = runTemplate() + published
        val changed = activated != fetched
        activated = fetched
        Tasks.forResult(changed)
    }

    fun getString(key: String): String = value(key) ?: ""

    fun getBoolean(key: String): Boolean = sources(key).firstNotNullOfOrNull { raw ->
        when (raw.lowercase()) {
            in TRUE_VALUES -> true
            in FALSE_VALUES -> false
            else -> null
        }
    } ?: false

    fun getLong(key: String): Long = sources(key).firstNotNullOfOrNull { it.trim().toLongOrNull() } ?: 0L

    fun getDouble(key: String): Double = sources(key).firstNotNullOfOrNull { it.trim().toDoubleOrNull() } ?: 0.0

    private fun value(key: String): String? = sources(key).firstOrNull()

    private fun sources(key: String): List<String> = synchronized(this) { listOfNotNull(activated?.get(key), defaults[key]) }

    private fun runTemplate(): Map<String, String> {
        val path = System.getProperty(TEMPLATE_PROPERTY) ?: return emptyMap()
        val properties = Properties()
        File(path).takeIf { it.isFile }?.reader()?.use { properties.load(it) }
        return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }

    companion object {
        const val TEMPLATE_PROPERTY = "firebase.remoteconfig.template"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val FALSE_VALUES = setOf("0", "false", "f", "no", "n", "off", "")

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = StandInScope.get(FirebaseRemoteConfig::class.java) { FirebaseRemoteConfig() }
    }
}

/*
 * Read-only access to remote configuration, giving feature flags and typed values by key.
 */
package com.ixtetra.app.core.config

interface RemoteConfigClient {
    fun isFeatureEnabled(flag: String): Boolean
    fun getString(key: String): String
    fun getLong(key: String): Long
    fun getBoolean(key: String): Boolean
}

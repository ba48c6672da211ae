/*
 * Implements RemoteConfigClient by passing each lookup straight to an injected
 * FirebaseRemoteConfig, with no caching or defaults of its own, and is scoped as a singleton.
 */
package com.ixtetra.app.core.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseRemoteConfigClient @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig
) : RemoteConfigClient {
    
    /**
     * This is the same lookup as getBoolean, since a flag is just a boolean key.
     */
    override fun isFeatureEnabled(flag: String): Boolean {
        return remoteConfig.getBoolean(flag)
    }
    
    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }
    
    override fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }
    
    override fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }
}

package com.ixtetra.core.di

/**
 * Interface for providing the current SDK version.
 */
interface SdkIntProvider {
    /**
     * Returns the current SDK version (e.g. Build.VERSION.SDK_INT).
     */
    fun getSdkInt(): Int
}

/*
 * Supplies two single-instance Dagger objects, each built as an anonymous class: a
 * PermissionChecker that asks ContextCompat whether the app holds a given permission, and an
 * SdkIntProvider that reports the running SDK level. Callers depend only on these interfaces, not
 * on Context or Build.
 */
package com.ixtetra.core.di

import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

/**
 * Hilt module for providing permission-related dependencies.
 */
@Module
object PermissionModule {

    /**
     * Provides a PermissionChecker implementation.
     */
    @Provides
    @Singleton
    fun providePermissionChecker(
        @ApplicationContext context: Context
    ): PermissionChecker {
        // The application context is captured once, so the result reflects the app's grants rather
        // than any single screen; it is PERMISSION_GRANTED or PERMISSION_DENIED.
        return object : PermissionChecker {
            override fun checkPermission(permission: String): Int {
                return ContextCompat.checkSelfPermission(context, permission)
            }
        }
    }
    
    /**
     * Provides the current SDK version.
     */
    @Provides
    @Singleton
    fun provideSdkIntProvider(): SdkIntProvider {
        return object : SdkIntProvider {
            /**
             * SDK_INT is read on each call rather than stored.
             */
            override fun getSdkInt(): Int = Build.VERSION.SDK_INT
        }
    }
}

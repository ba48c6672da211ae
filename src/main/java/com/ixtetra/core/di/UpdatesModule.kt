package com.ixtetra.core.di

import com.ixtetra.core.data.updates.ApkInstallerImpl
import com.ixtetra.core.data.updates.VersionRepositoryImpl
import com.ixtetra.core.domain.updates.VersionCheckerImpl
import com.ixtetra.domain.updates.ApkInstaller
import com.ixtetra.domain.updates.VersionChecker
import com.ixtetra.domain.updates.VersionRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Provides bindings for updates-related dependencies
 */
@Module
abstract class UpdatesModule {
    
    /**
     * Binds [VersionRepositoryImpl] to [VersionRepository]
     */
    @Binds
    @Singleton
    abstract fun bindVersionRepository(
        impl: VersionRepositoryImpl
    ): VersionRepository
    
    /**
     * Binds [ApkInstallerImpl] to [ApkInstaller]
     */
    @Binds
    @Singleton
    abstract fun bindApkInstaller(
        impl: ApkInstallerImpl
    ): ApkInstaller
    
    /**
     * Binds [VersionCheckerImpl] to [VersionChecker]
     */
    @Binds
    @Singleton
    abstract fun bindVersionChecker(
        impl: VersionCheckerImpl
    ): VersionChecker
}

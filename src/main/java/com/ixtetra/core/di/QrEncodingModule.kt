package com.ixtetra.core.di

import com.ixtetra.core.util.qr.Fast565
import com.ixtetra.core.util.qr.QrEncodingStrategy
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Dependency injection module for QR encoding implementations.
 */
@Module
interface QrEncodingModule {
    
    /**
     * Binds the Fast565 implementation as the default QR encoding strategy.
     */
    @Binds
    @Singleton
    fun bindQrEncodingStrategy(
        impl: Fast565
    ): QrEncodingStrategy
}

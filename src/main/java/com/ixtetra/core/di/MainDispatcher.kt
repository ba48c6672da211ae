/*
 * Declares a Dagger qualifier that is kept in compiled classes but hidden from reflection.
 */
package com.ixtetra.core.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher

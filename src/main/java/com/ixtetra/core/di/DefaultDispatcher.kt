/*
 * Declares a Dagger qualifier whose binary retention keeps it in compiled classes but hides it
 * from reflection.
 */
package com.ixtetra.core.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

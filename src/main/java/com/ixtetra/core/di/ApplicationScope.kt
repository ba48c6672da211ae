package com.ixtetra.core.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier annotation for application-scoped coroutines.
 * This scope persists for the entire application lifecycle.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope

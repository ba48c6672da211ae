/*
 * Keeps one shared, observable slot for the latest sign-in result Intent; null means nothing is
 * pending.
 */
package com.ixtetra.feature.auth

import android.content.Intent

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shared state manager for Google Sign-In results
 */
@Singleton
class GoogleSignInState @Inject constructor() {
    
    private val _signInResult = MutableStateFlow<Intent?>(null)
    val signInResult: StateFlow<Intent?> = _signInResult.asStateFlow()
    
    /**
     * StateFlow skips a value equal to the current one, so setting it again notifies no collector.
     */
    fun setSignInResult(data: Intent?) {
        _signInResult.value = data
    }
    
    fun clearSignInResult() {
        _signInResult.value = null
    }
}

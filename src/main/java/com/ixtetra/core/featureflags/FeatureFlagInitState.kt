/*
 * Lists the states of feature flag initialization as a closed set; only Error carries data, an
 * AppError.
 */
package com.ixtetra.core.featureflags

import com.ixtetra.core.error.AppError

/**
 * Feature flag initialization states
 */
sealed class FeatureFlagInitState {
    object Uninitialized : FeatureFlagInitState()
    object Initializing : FeatureFlagInitState()
    object Initialized : FeatureFlagInitState()
    data class Error(val error: AppError) : FeatureFlagInitState()
}

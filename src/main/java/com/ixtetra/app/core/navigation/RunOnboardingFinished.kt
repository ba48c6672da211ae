/*
 * Invokes the given suspending callback once and returns when it completes.
 */
package com.ixtetra.app.core.navigation

internal suspend fun runOnboardingFinished(
    onOnboardingFinished: suspend () -> Unit
) {
    onOnboardingFinished()
}

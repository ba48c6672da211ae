@file:JvmName("HapticFeedbackKt")

package com.ixtetra.coreui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Remember a haptic feedback instance for the current Compose scope.
 *
 * Usage:
 *   val haptic = rememberHapticFeedback()
 *   Button(onClick = { haptic.trigger(HapticPattern.LIGHT) })
 */
@Composable
fun rememberHapticFeedback(): HapticFeedback {
    val context = LocalContext.current
    // Keyed on context, so a new Context yields a new instance; otherwise the same one survives
    // recomposition.
    return remember(context) { HapticFeedback(context) }
}

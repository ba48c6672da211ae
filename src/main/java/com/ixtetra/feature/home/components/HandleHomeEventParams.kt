package com.ixtetra.feature.home.components

import android.content.Context
import androidx.compose.ui.platform.ClipboardManager
import com.ixtetra.feature.home.HomeContract

/**
 * Parameter holder for handleHomeEvent function
 */
internal data class HandleHomeEventParams(
    val event: HomeContract.Event,
    val context: Context,
    val clipboard: ClipboardManager,
    val haptics: Any,
)

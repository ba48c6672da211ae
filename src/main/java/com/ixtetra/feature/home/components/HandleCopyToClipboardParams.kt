package com.ixtetra.feature.home.components

import android.content.Context
import androidx.compose.ui.platform.ClipboardManager
import com.ixtetra.feature.home.HomeContract

/**
 * Parameter holder for handleCopyToClipboard function
 */
internal data class HandleCopyToClipboardParams(
    val event: HomeContract.Event.CopyToClipboard,
    val context: Context,
    val clipboard: ClipboardManager,
    val haptics: Any,
)

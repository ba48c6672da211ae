/*
 * Shows a short success toast whose text comes from com.ixtetra.core string resources, handed out
 * as a suspend callback.
 */
package com.ixtetra.feature.settings

private class RegenerateSuccessToast(
    private val context: android.content.Context
) {
    fun show() {
        android.widget.Toast.makeText(
            context,
            context.getString(com.ixtetra.core.R.string.settings_regenerate_success),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Each invocation builds a new toast, and the lambda keeps the context alive until it is dropped.
 */
internal fun regenerateConfirmSuccess(context: android.content.Context): suspend () -> Unit = {
    RegenerateSuccessToast(context).show()
}

/*
 * Shows a short toast with the notifications settings hint, handed out as a suspend callback.
 */
package com.ixtetra.feature.settings

private class NotificationsSettingsHintToast(
    private val context: android.content.Context
) {
    fun show() {
        android.widget.Toast.makeText(
            context,
            context.getString(R.string.settings_notifications_settings_hint),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Each call of the returned lambda builds a new toast, and its body has no suspension point.
 */
internal fun toggleRationale(context: android.content.Context): suspend () -> Unit = {
    NotificationsSettingsHintToast(context).show()
}

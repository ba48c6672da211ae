package com.ixtetra.feature.settings

private class SettingsOpeningToast(
    private val context: android.content.Context
) {
    /**
     * Each call builds a new short Toast instance rather than reusing one.
     */
    fun show() {
        android.widget.Toast.makeText(
            context,
            context.getString(R.string.settings_opening_settings),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}

/** Notifications can only be changed in the system settings: tells the user, then opens them. */
internal fun toggleDenied(context: android.content.Context, viewModel: SettingsViewModel): suspend () -> Unit = {
    SettingsOpeningToast(context).show()
    viewModel.sendUiEvent(UiEvent.OpenSystemNotificationSettings)
}

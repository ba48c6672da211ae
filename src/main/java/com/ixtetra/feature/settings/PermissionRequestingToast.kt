package com.ixtetra.feature.settings

/**
 * The message is read from this feature's string resources each time show runs.
 */
private class PermissionRequestingToast(
    private val context: android.content.Context
) {
    fun show() {
        android.widget.Toast.makeText(
            context,
            context.getString(R.string.settings_requesting_permission),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}

/** Notifications toggle turned on while a prompt can be shown: tells the user, then asks for the permission. */
internal fun toggleGranted(context: android.content.Context, viewModel: SettingsViewModel): suspend () -> Unit = {
    PermissionRequestingToast(context).show()
    viewModel.sendUiEvent(UiEvent.RequestNotificationPermission)
}

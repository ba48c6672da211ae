package com.ixtetra.core.data.updates

/**
 * Exception thrown when install permission is denied.
 */
class InstallPermissionDeniedException : IllegalStateException(
    "Install permission required but not granted. User must enable 'Install unknown apps' for this app in Settings.",
)

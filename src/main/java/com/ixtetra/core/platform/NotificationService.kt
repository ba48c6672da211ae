/*
 * Suspending contract for requesting notification permission and posting a titled notification.
 */
package com.ixtetra.core.platform

interface NotificationService {
    suspend fun requestPermissions(): Boolean
    suspend fun showNotification(title: String, message: String)
}

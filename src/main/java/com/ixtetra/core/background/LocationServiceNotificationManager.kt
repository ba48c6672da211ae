package com.ixtetra.core.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles notification management for the LocationForegroundService.
 *
 * Responsible for:
 * - Creating notification channels
 * - Building foreground service notifications
 * - Managing notification display
 *
 * Single Responsibility: Service notification management
 */
@Singleton
class LocationServiceNotificationManager @Inject constructor() {
    
    companion object {
        /**
         * startForeground rejects an ID of 0, so this must stay non-zero.
         */
        private const val NOTIFICATION_ID = 2001
        /**
         * Must match the channel ID passed to NotificationCompat.Builder in createNotification.
         */
        private const val CHANNEL_ID = "location_service_channel"
        private const val CHANNEL_NAME = "Background Location"
        private const val CHANNEL_DESCRIPTION = "Tracking location for proximity detection"
    }
    
    /**
     * Create notification channel for Android O and higher
     */
    fun createNotificationChannel(context: Context) {
        // Re-creating an existing channel leaves its importance unchanged, so IMPORTANCE_LOW only
        // applies the first time it is created.
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_LOW // Low importance to avoid intrusive notifications
        ).apply {
            description = CHANNEL_DESCRIPTION
            setShowBadge(false)
        }

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    /**
     * Create the foreground service notification
     */
    fun createNotification(context: Context): Notification {
        val notificationIntent = Intent(context, com.ixtetra.core.background.LocationForegroundService::class.java)
        // Tapping the notification sends another start command to this same service. Android 12+
        // requires an explicit mutability flag.
        val pendingIntent = PendingIntent.getService(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle("Location Tracking Active")
            .setContentText("Monitoring location for proximity detection")
            .setSmallIcon(android.R.drawable.ic_menu_mylocation) // Use system's location icon
            .setContentIntent(pendingIntent)
            .setOngoing(true) // Prevent user from dismissing the notification
            .setSilent(true) // Make it silent
            .build()
    }

    /**
     * Get the notification ID for this service
     */
    fun getNotificationId(): Int = NOTIFICATION_ID
}

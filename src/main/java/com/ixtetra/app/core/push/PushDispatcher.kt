package com.ixtetra.app.core.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixtetra.app.MainActivity
import com.ixtetra.app.R
import com.ixtetra.app.core.navigation.FriendsDestination
import com.ixtetra.app.core.navigation.FriendsRequestDestination
import com.ixtetra.app.core.navigation.HomeDestination
import com.ixtetra.app.core.navigation.MainDestination
import com.google.firebase.FirebaseException
import javax.inject.Singleton
import timber.log.Timber

@Singleton
object PushDispatcher {
    
    fun handle(context: Context, data: Map<String, String>) {
        val type = data["type"]
        
        // The three typed pushes also go to InAppBus for screens listening in-process; every push
        // posts a system notification, so it reaches the user when nothing listens.
        when (type) {
            "proximity_alert" -> InAppBus.emit(NotificationEvent.ProximityAlert(data))
            "friend_request" -> InAppBus.emit(NotificationEvent.FriendRequest(data))
            "invite_accepted" -> InAppBus.emit(NotificationEvent.InviteAccepted(data))
        }
        showSystemNotification(context, data)
    }
    
    private fun showSystemNotification(context: Context, data: Map<String, String>) {
        try {
            val deepLinkIntent = createDeepLinkPendingIntent(context, data)
            
            // On Android 8.0 and later this channel must already exist, or the notification is not
            // shown.
            val notification = NotificationCompat.Builder(context, "ixtetra_default_channel")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(data["title"] ?: "New Notification")
                .setContentText(data["body"] ?: "")
                .setContentIntent(deepLinkIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
            
            // A repeated id hashes to the same value, so its notification replaces the earlier
            // one; without an id, the clock truncated to Int supplies a new one.
            val notificationId = data["id"]?.hashCode() ?: System.currentTimeMillis().toInt()
            
            NotificationManagerCompat.from(context).notify(notificationId, notification)
            
            Timber.d("System notification shown for type: ${data["type"]}")
        } catch (e: FirebaseException) {
            Timber.e(e, "Failed to show system notification")
        }
    }
    
    private fun createDeepLinkPendingIntent(context: Context, data: Map<String, String>): PendingIntent {
        val type = data["type"]
        
        // The routes are opened through the Compose graph's own route deep links. A missing
        // inviterId or nonce is passed as an empty string.
        val route = when (type) {
            "proximity_alert" -> HomeDestination.route
            "friend_request" -> FriendsRequestDestination.route(data["inviterId"] ?: "", data["nonce"] ?: "")
            "invite_accepted" -> FriendsDestination.route
            // Fallback to main destination
            else -> MainDestination.route
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$ROUTE_DEEP_LINK_PREFIX$route"), context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    // Navigation gives every Compose destination this deep link to its route.
    private const val ROUTE_DEEP_LINK_PREFIX = "android-app://androidx.navigation/"
}

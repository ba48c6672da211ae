package com.ixtetra.app.core.push

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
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
        
        // Only these three types go to InAppBus, and they never post a system notification; any
        // other or missing type falls back to one.
        when (type) {
            "proximity_alert", "friend_request", "invite_accepted" -> {
                // Emit to in-app bus for immediate UI
                when (type) {
                    "proximity_alert" -> InAppBus.emit(NotificationEvent.ProximityAlert(data))
                    "friend_request" -> InAppBus.emit(NotificationEvent.FriendRequest(data))
                    "invite_accepted" -> InAppBus.emit(NotificationEvent.InviteAccepted(data))
                }
            }
            else -> {
                // Fallback: show system notification with deep link
                showSystemNotification(context, data)
            }
        }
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
        
        // A missing friendId, inviterId or nonce is passed as an empty string, so these
        // destinations always receive their arguments.
        val navigationDeepLink = when (type) {
            "proximity_alert" -> {
                NavDeepLinkBuilder(context)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(HomeDestination.route)
                    .setArguments(bundleOf(
                        "showProximityAlert" to true,
                        "friendId" to (data["friendId"] ?: "")
                    ))
                    .createPendingIntent()
            }
            "friend_request" -> {
                val inviterId = data["inviterId"] ?: ""
                val nonce = data["nonce"] ?: ""
                NavDeepLinkBuilder(context)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(FriendsRequestDestination.routePattern)
                    .setArguments(bundleOf(
                        "inviterId" to inviterId,
                        "nonce" to nonce
                    ))
                    .createPendingIntent()
            }
            "invite_accepted" -> {
                NavDeepLinkBuilder(context)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(FriendsDestination.route)
                    .createPendingIntent()
            }
            else -> {
                // Fallback to main destination
                NavDeepLinkBuilder(context)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(MainDestination.route)
                    .createPendingIntent()
            }
        }
        
        return navigationDeepLink
    }
}

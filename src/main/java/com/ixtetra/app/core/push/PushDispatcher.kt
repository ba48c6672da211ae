package com.ixtetra.app.core.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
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
            // A repeated id hashes to the same value, so its notification replaces the earlier
            // one; without an id, the clock truncated to Int supplies a new one.
            val notificationId = data["id"]?.hashCode() ?: System.currentTimeMillis().toInt()
            val deepLinkIntent = createDeepLinkPendingIntent(context, data, notificationId)
            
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
            
            NotificationManagerCompat.from(context).notify(notificationId, notification)
            
            Timber.d("System notification shown for type: ${data["type"]}")
        } catch (e: FirebaseException) {
            Timber.e(e, "Failed to show system notification")
        }
    }
    
    private fun createDeepLinkPendingIntent(context: Context, data: Map<String, String>, requestCode: Int): PendingIntent {
        val type = data["type"]
        
        // The routes from the Compose graph's root down to the screen to open. A missing
        // inviterId or nonce is passed as an empty string.
        val routes = when (type) {
            "proximity_alert" -> listOf(MainDestination.route, HomeDestination.route)
            "friend_request" -> listOf(FriendsRequestDestination.routePattern)
            "invite_accepted" -> listOf(MainDestination.route, FriendsDestination.route)
            // Fallback to main destination
            else -> listOf(MainDestination.route)
        }
        val arguments = when (type) {
            "friend_request" -> bundleOf("inviterId" to (data["inviterId"] ?: ""), "nonce" to (data["nonce"] ?: ""))
            else -> bundleOf()
        }
        // MainActivity's NavController opens this chain on start, as for a NavDeepLinkBuilder
        // intent. A Compose destination's id is the hash of its route's internal deep link, and
        // the NavHost's root graph, which has no route, has id 0.
        val destinationIds = intArrayOf(0) + routes.map { NavDestination.createRoute(it).hashCode() }
        val intent = Intent(context, MainActivity::class.java)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, destinationIds)
            .putExtra(NavController.KEY_DEEP_LINK_EXTRAS, arguments)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The request code keeps each notification's extras apart; PendingIntents that differ
        // only in extras would otherwise be one.
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}

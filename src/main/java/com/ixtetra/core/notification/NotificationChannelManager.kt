/*
 * Sets up the app's four notification channels on the system NotificationManager, each from a
 * fixed ChannelConfig. ensureChannels calls one creator per channel in turn. Each creator passes
 * its config to createChannel, which builds the NotificationChannel, registers it and logs
 * success, or hands a caught failure to NotificationExceptionMapper through
 * ExceptionLoggingParams. Caught failures are logged per channel and not reported to the caller.
 */
package com.ixtetra.core.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Manages notification channel creation and configuration.
 * Ensures all required notification channels are set up with their
 * importance levels and vibration/light settings.
 */
@Singleton
class NotificationChannelManager @Inject constructor(
    private val notificationManager: NotificationManager,
    private val logger: Logger
) {
    /**
     * Ensures all required notification channels are created and configured.
     *
     * Creates the following channels:
     * - Friends Activity: For friend requests and friend activity
     * - Proximity Alerts: For nearby friend notifications
     * - General: For general app notifications
     * - Default: For default app notifications
     */
    fun ensureChannels() {
        // Each creator has its own try/catch in createChannel, so a SecurityException,
        // IllegalArgumentException or IllegalStateException in one channel still lets the rest be
        // attempted. Any other exception type escapes and skips the channels after it.
        createFriendsChannel()
        createProximityChannel()
        createGeneralChannel()
        createDefaultChannel()

        // This line runs even when some channels failed and were only logged as errors.
        logger.d("NotificationChannelManager", "All notification channels ensured")
    }

    /**
     * Holds everything one channel needs; operationName is used only as the operation label in
     * error logs and is never passed to the system.
     */
    private data class ChannelConfig(
        val channelId: String,
        val channelName: String,
        val importance: Int,
        val description: String,
        val enableVibration: Boolean,
        val enableLights: Boolean,
        val operationName: String
    )

    private fun createFriendsChannel() {
        /**
         * Friend activity gets default importance with vibration and lights on.
         */
        createChannel(
            ChannelConfig(
                channelId = IxtetraChannels.FRIENDS,
                channelName = "Friend Activity",
                importance = NotificationManager.IMPORTANCE_DEFAULT,
                description = "Notifications for friend requests and friend activity",
                enableVibration = true,
                enableLights = true,
                operationName = "friends channel creation"
            )
        )
    }

    private fun createProximityChannel() {
        // This is the only channel created at IMPORTANCE_HIGH.
        createChannel(
            ChannelConfig(
                channelId = IxtetraChannels.PROXIMITY,
                channelName = "Proximity Alerts",
                importance = NotificationManager.IMPORTANCE_HIGH,
                description = "Notifications when friends are nearby",
                enableVibration = true,
                enableLights = true,
                operationName = "proximity channel creation"
            )
        )
    }

    private fun createGeneralChannel() {
        // Created at IMPORTANCE_LOW with vibration and lights off, the quietest of the four.
        createChannel(
            ChannelConfig(
                channelId = IxtetraChannels.GENERAL,
                channelName = "General",
                importance = NotificationManager.IMPORTANCE_LOW,
                description = "General app notifications",
                enableVibration = false,
                enableLights = false,
                operationName = "general channel creation"
            )
        )
    }

    private fun createDefaultChannel() {
        createChannel(
            ChannelConfig(
                channelId = IxtetraChannels.DEFAULT,
                channelName = "Default",
                importance = NotificationManager.IMPORTANCE_DEFAULT,
                description = "Default notifications for the app",
                enableVibration = true,
                enableLights = true,
                operationName = "default channel creation"
            )
        )
    }

    /**
     * IllegalArgumentException is caught here, but the mapper has no case for it, so it is logged
     * as an unexpected error.
     */
    private fun createChannel(config: ChannelConfig) {
        try {
            val channel = buildNotificationChannel(config)
            registerNotificationChannel(channel, config.channelName)
        } catch (e: SecurityException) {
            handleChannelCreationError(e, config.operationName)
        } catch (e: IllegalArgumentException) {
            handleChannelCreationError(e, config.operationName)
        } catch (e: IllegalStateException) {
            handleChannelCreationError(e, config.operationName)
        }
    }

    /**
     * Settings are applied before registration, but registering an ID that already exists on the
     * device does not change that channel's importance, which the system keeps from first
     * creation.
     */
    private fun buildNotificationChannel(config: ChannelConfig): NotificationChannel {
        return NotificationChannel(
            config.channelId,
            config.channelName,
            config.importance
        ).apply {
            description = config.description
            enableVibration(config.enableVibration)
            enableLights(config.enableLights)
        }
    }

    private fun registerNotificationChannel(channel: NotificationChannel, channelName: String) {
        // The success log below runs only if this call returns without throwing.
        notificationManager.createNotificationChannel(channel)
        logger.d("NotificationChannelManager", "$channelName channel created")
    }

    /**
     * Tags the failure with this class's name as serviceName; the mapped exception that the mapper
     * builds is discarded, so the error only reaches the log.
     */
    private fun handleChannelCreationError(exception: Throwable, operationName: String) {
        val params = ExceptionLoggingParams(
            exception = exception,
            operation = operationName,
            logger = logger,
            serviceName = "NotificationChannelManager"
        )
        NotificationExceptionMapper.handleAndLog(params)
    }
}

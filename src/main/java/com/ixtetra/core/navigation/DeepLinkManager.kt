package com.ixtetra.core.navigation

import android.net.Uri
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manages deep link intents and keeps the route of the pending one.
 */
@Singleton
class DeepLinkManager
    @Inject
    constructor(
        private val logger: Logger,
    ) {
        // Holds only the latest route: a second link before clearing replaces the first, and
        // setting an equal route again notifies no one.
        private val _pendingDeepLink = MutableStateFlow<String?>(null)

        val pendingDeepLink: StateFlow<String?> = _pendingDeepLink.asStateFlow()

        /**
         * Called when a deep link intent is received.
         *
         * @param uri The deep link URI string
         */
        fun handleDeepLink(uri: String?) {
            logger.i(TAG, "Handling deep link: $uri")

            if (uri == null) {
                return
            }

            // Parse the URI and extract the route
            val route = extractRouteFromUri(uri)
            _pendingDeepLink.value = route
            logger.i(TAG, "Stored pending deep link route: $route")
        }

        /**
         * Clears any pending deep link after it has been processed.
         */
        fun clearPendingDeepLink() {
            logger.i(TAG, "Clearing pending deep link")
            // Until this runs, the coordinator sends the route again on every auth state change,
            // since the route still counts as pending.
            _pendingDeepLink.value = null
        }

        /**
         * Extracts the route from a deep link URI.
         *
         * @param uri The full deep link URI
         * @return The route path without the scheme and host
         */
        private fun extractRouteFromUri(uri: String): String =
            try {
                val uriObj = Uri.parse(uri)
                // Extract path (after host) and query parameters
                val path = uriObj.path?.removePrefix("/") ?: ""
                val query = uriObj.query?.let { "?$it" } ?: ""
                "$path$query"
            } catch (e: IllegalArgumentException) {
                // If parsing fails, return the original URI
                logger.i(TAG, "Failed to parse URI: $uri - ${e.message}")
                uri
            } catch (e: NullPointerException) {
                // If parsing fails, return the original URI
                logger.i(TAG, "Failed to parse URI: $uri - ${e.message}")
                uri
            }

        companion object {
            private const val TAG = "DeepLinkManager"
        }
    }

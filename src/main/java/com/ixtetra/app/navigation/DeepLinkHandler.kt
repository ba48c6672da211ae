package com.ixtetra.app.navigation

import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.ixtetra.core.navigation.AppLink
import com.ixtetra.core.navigation.AppLinkParser
import com.ixtetra.core.util.Logger

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Centralized handler for all deep link processing.
 */
@Singleton
class DeepLinkHandler @Inject constructor(
    private val logger: Logger,
    private val navigationStateMachine: NavigationStateMachine,
    private val parsers: Set<@JvmSuppressWildcards AppLinkParser>
) {
    
    companion object {
        private const val TAG = "DeepLinkHandler"
    }
    
    /**
     * Handle incoming deep link intent.
     * This is the single entry point for all deep link processing.
     */
    suspend fun handleIntent(intent: Intent): Boolean {
        val action = intent.action
        val data = intent.data
        
        logger.d(TAG, "Handling intent: action=$action, data=$data")
        
        return when {
            // Only a VIEW intent with a data URI counts as a deep link. Any other intent returns
            // false without touching navigation state.
            action == Intent.ACTION_VIEW && data != null -> {
                handleDeepLink(data)
            }
            else -> {
                false
            }
        }
    }
    
    /**
     * Handle deep link URI by parsing it into a typed event.
     */
    private suspend fun handleDeepLink(uri: Uri): Boolean {
        logger.d(TAG, "Processing deep link: $uri")
        
        // Try to parse the URI using available parsers
        val appLink = parsers.firstNotNullOfOrNull { parser ->
            parser.parse(uri)
        }
        
        if (appLink != null) {
            // We have a valid AppLink, now we can handle it specifically
            when (appLink) {
                is AppLink.Invite -> {
                    // Set pending invite link
                    val uriString = uri.toString()
                    // Only the string is stored. navigateToDeepLink parses it again and needs a
                    // NavController, which this method lacks.
                    navigationStateMachine.setPendingDeepLink(uriString)
                    return true
                }
            }
        }
        
        // No parser could handle this URI
        logger.w(TAG, "Unhandled deep link: $uri")
        // False tells the caller this intent was not consumed.
        return false
    }
    
    /**
     * Navigate to the appropriate screen based on parsed deep link.
     */
    suspend fun navigateToDeepLink(
        navController: NavController,
        uri: String
    ) {
        // Parse the URI using available parsers
        val parsedUri = Uri.parse(uri)
        // The first parser to return non-null wins, in the set's iteration order.
        val appLink = parsers.firstNotNullOfOrNull { parser ->
            parser.parse(parsedUri)
        }
        
        // When nothing matches, the pending link is only logged and is never marked handled.
        if (appLink != null) {
            when (appLink) {
                is AppLink.Invite -> {
                    // Navigate to Connect screen with nonce
                    navController.navigate("connect?nonce=${appLink.token}")
                    // Mark deep link as handled
                    navigationStateMachine.markDeepLinkHandled()
                    return
                }
            }
        }
        // If we couldn't parse the deep link, log a warning
        logger.w(TAG, "Could not parse deep link for navigation: $uri")
    }
}

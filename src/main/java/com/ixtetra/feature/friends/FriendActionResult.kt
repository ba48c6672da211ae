package com.ixtetra.feature.friends

/**
 * Result of a friend action
 */
sealed class FriendActionResult {
    /**
     * Success is one shared instance and carries no data.
     */
    object Success : FriendActionResult()
    data class Error(val message: String) : FriendActionResult()
}

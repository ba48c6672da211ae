/*
 * Lists the kinds a notification's type field can take.
 */
package com.ixtetra.domain.model

enum class NotificationType {
    FRIEND_REQUEST,
    BUMP,
    GENERAL
}

/*
 * Enumerates notification categories, held in each Notification's type field.
 */
package com.ixtetra.core.model

enum class NotificationType {
    FRIEND_REQUEST, BUMP, GENERAL
}

/*
 * Lightweight user view for display.
 */
package com.ixtetra.core.model

data class UserSummary(
  val id: String,
  val displayName: String?,
  val photoUrl: String?,
  val email: String?
) {
  /**
   * Picks displayName, else email, else "User <id>".
   */
  val displayText: String
    get() = displayName ?: email ?: "User $id"
}

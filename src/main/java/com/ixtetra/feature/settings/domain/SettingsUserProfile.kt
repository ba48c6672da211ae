/*
 * Holds the profile values shown in settings. empty() builds a blank profile whose member-since
 * time comes from a replaceable clock.
 */
package com.ixtetra.feature.settings.domain

data class SettingsUserProfile(
  val displayName: String,
  val email: String,
  val memberSinceEpochMillis: Long,
  val photoUrl: String? = null,
) {
  companion object {
    fun empty(currentTimeProvider: () -> Long = { System.currentTimeMillis() }): SettingsUserProfile =
      SettingsUserProfile("", "", currentTimeProvider())
  }
}

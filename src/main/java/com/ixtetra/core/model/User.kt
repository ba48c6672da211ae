package com.ixtetra.core.model

import com.ixtetra.core.SystemClock

/**
 * createdAt and lastActiveAt each call SystemClock.now() separately, so they can differ slightly.
 */
data class User(
  val id: String,
  val email: String?,
  val displayName: String?,
  val photoUrl: String?,
  val createdAt: Long = SystemClock.now(),
  val lastActiveAt: Long = SystemClock.now(),
  val isActive: Boolean = true
)

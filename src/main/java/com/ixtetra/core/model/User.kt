/*
 * Defines the Room row stored in the users table, keyed by id.
 */
package com.ixtetra.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixtetra.core.SystemClock

/**
 * Each timestamp defaults to SystemClock.now() when it is omitted.
 */
@Entity(tableName = "users")
data class User(
  @PrimaryKey val id: String,
  val email: String?,
  val displayName: String?,
  val photoUrl: String?,
  val createdAt: Long = SystemClock.now(),
  val lastActiveAt: Long = SystemClock.now(),
  val isActive: Boolean = true
)

package com.ixtetra.core

/**
 * Clock backed by the system wall clock.
 */
object SystemClock : Clock {
    override fun now(): Long = System.currentTimeMillis()
}

package com.ixtetra.core

/**
 * Time provider for testability and consistency in date/time operations.
 */
interface Clock {
    /**
     * @return Current timestamp in milliseconds since epoch
     */
    fun now(): Long
}

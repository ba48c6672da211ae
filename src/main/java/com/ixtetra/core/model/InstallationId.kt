/*
 * Wraps an installation ID string and checks it each time one is constructed.
 */
package com.ixtetra.core.model

/**
 * Stable identifier for Ixtetra installation.
 */
@JvmInline
value class InstallationId(val value: String) {
    init {
        require(value.isNotBlank()) { "Installation ID cannot be blank" }
        // require throws IllegalArgumentException, so a 15-character value fails here.
        require(value.length >= 16) { "Installation ID must be at least 16 characters" }
    }
}

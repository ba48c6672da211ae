/*
 * Satisfies Logger with four empty bodies that ignore tag, message and throwable, so nothing is
 * written or thrown.
 */
package com.ixtetra.core.util

/**
 * Discards every message.
 */
class NoOpLogger : Logger {
    override fun d(tag: String, message: String, throwable: Throwable?) = Unit
    override fun i(tag: String, message: String, throwable: Throwable?) = Unit
    override fun w(tag: String, message: String, throwable: Throwable?) = Unit
    override fun e(tag: String, message: String, throwable: Throwable?) = Unit
}

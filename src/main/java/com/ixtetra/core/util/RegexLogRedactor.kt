package com.ixtetra.core.util

import javax.inject.Inject

/**
 * LogRedactor backed by the regular expressions of SensitiveDataRedactor.
 */
class RegexLogRedactor @Inject constructor() : LogRedactor {
    override fun redact(message: String): String = SensitiveDataRedactor.redact(message)
}

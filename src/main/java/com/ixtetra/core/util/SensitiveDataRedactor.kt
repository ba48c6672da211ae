/*
 * Masks sensitive parts of a log message by passing it through ordered case-insensitive regex
 * replacements: tokens, credentials, e-mails, coordinates and user ids, then id, user and phone
 * patterns. Each pass sees the previous output, so earlier masks decide what later patterns can
 * match; labels stay, with their separators normalized.
 */
package com.ixtetra.core.util

internal object SensitiveDataRedactor {
    /**
     * A separator containing '=' becomes '=', otherwise one containing ':' becomes ':', otherwise
     * a single space; ' = ' gives '=' and a tab gives ' '.
     */
    private fun normalizeSeparator(separator: String): String = when {
        separator.contains("=") -> "="
        separator.contains(":") -> ":"
        separator.isNotBlank() -> " "
        else -> " "
    }
    /**
     * Trims and squeezes whitespace but keeps case: 'FCM   Token' becomes 'FCM Token'.
     */
    private fun normalizeLabel(label: String): String = label.trim().replace(Regex("\\s+"), " ")
    
    /**
     * Masks tokens, credentials, e-mails, coordinates, ids and phone numbers in a log message.
     */
    fun redact(message: String): String {
        var redacted = message
        redacted = redactTokens(redacted, ::normalizeLabel, ::normalizeSeparator)
        redacted = redactCredentials(redacted, ::normalizeLabel, ::normalizeSeparator)
        redacted = redactPersonalInfo(redacted, ::normalizeSeparator)
        redacted = redacted.replace(Regex("(?i)(with\\s+id)(\\s*[=:]\\s*|\\s+)([a-f0-9-]{8,})")) { match ->
            normalizeLabel(match.groupValues[1]) + normalizeSeparator(match.groupValues[2]) + "[REDACTED]"
        }
        // \b stops 'paid' or 'user_id' from matching; the label is lowercased, so 'ID: deadbeef'
        // becomes 'id:[REDACTED]'.
        redacted = redacted.replace(Regex("(?i)\\bid(\\s*[=:]\\s*|\\s+)([a-f0-9-]{8,})")) { match ->
            "id" + normalizeSeparator(match.groupValues[1]) + "[REDACTED]"
        }
        // Replaces label and separator too, so each match yields 'for user: [REDACTED]'; values
        // under 6 characters stay.
        redacted = redacted.replace(Regex("(?i)for user(\\s*[=:]\\s*|\\s+)[a-zA-Z0-9_-]{6,}")) {
            "for user: [REDACTED]"
        }
        redacted = redacted.replace(Regex("(?i)for user(\\s*[=:]\\s*|\\s+)[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}")) {
            "for user: [REDACTED]"
        }
        // Runs after ids and coordinates are masked; a standalone run of 7 to 15 digits not
        // starting with 0, with or without a leading '+', matches, so "404" is kept.
        redacted = redacted.replace(Regex("\\+?\\b[1-9][0-9]{6,14}\\b"), "[PHONE_REDACTED]")
        // Catches 3-3-4 digit groups split by '-', '.' or whitespace, and 10-digit runs starting
        // with 0: '555.123.4567' becomes '[PHONE_REDACTED]'.
        redacted = redacted.replace(Regex("\\b[0-9]{3}[-.\\s]?[0-9]{3}[-.\\s]?[0-9]{4}\\b"), "[PHONE_REDACTED]")
        return redacted
    }

    private fun redactTokens(
        message: String,
        normalizeLabel: (String) -> String,
        normalizeSeparator: (String) -> String
    ): String {
        var redacted = message
        // Must precede the generic token pass, which would otherwise mask the value first and
        // leave plain [REDACTED] instead of this marker.
        redacted = redacted.replace(Regex("(?i)(fcm[\\s_]*token)(\\s*[=:]\\s*|\\s+)([A-Za-z0-9_-]{10,})")) { match ->
            normalizeLabel(match.groupValues[1]) + normalizeSeparator(match.groupValues[2]) + "[FCM_TOKEN_REDACTED]"
        }
        // 'Firebase Auth Token: abcdefghij' becomes 'firebase_auth_token:[REDACTED]'; the label is
        // lowercased with underscores.
        redacted = redacted.replace(Regex("(?i)(firebase[\\s_]*auth[\\s_]*token)(\\s*[=:]\\s*|\\s+)([^\\s]{10,})")) { match ->
            val label = match.groupValues[1].replace(Regex("[\\s]+"), "_").lowercase()
            label + normalizeSeparator(match.groupValues[2]) + "[REDACTED]"
        }
        redacted = redacted.replace(Regex("(?i)((?:id|access|refresh|auth|bearer)[\\s_-]*token)(\\s*[=:]\\s*|\\s+)([^\\s]{3,})")) { match ->
            normalizeLabel(match.groupValues[1]) + normalizeSeparator(match.groupValues[2]) + "[REDACTED]"
        }
        // No word boundary, so 'csrftoken' also matches; values need 6 or more letters, digits,
        // '_' or '-', so 'token abc' stays.
        redacted = redacted.replace(Regex("(?i)(token)(\\s*[=:]\\s*|\\s+)([A-Za-z0-9_-]{6,})")) { match ->
            normalizeLabel(match.groupValues[1]) + normalizeSeparator(match.groupValues[2]) + "[REDACTED]"
        }
        return redacted
    }

    private fun redactCredentials(
        message: String,
        normalizeLabel: (String) -> String,
        normalizeSeparator: (String) -> String
    ): String {
        // 'password: abcdef' becomes 'password:[REDACTED]'; values under 6 non-space characters
        // stay.
        return message.replace(Regex("(?i)(api[\\s_]*key|secret|password)(\\s*[=:]\\s*|\\s+)([^\\s]{6,})")) { match ->
            normalizeLabel(match.groupValues[1]) + normalizeSeparator(match.groupValues[2]) + "[REDACTED]"
        }
    }

    private fun redactPersonalInfo(message: String, normalizeSeparator: (String) -> String): String {
        var redacted = message
        redacted = redacted.replace(Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}"), "[EMAIL_REDACTED]")
        // Needs '=' or ':' after the label, so 'lat 12.5' stays; 'lng: -122.4' becomes
        // 'lng:REDACTED', without brackets.
        redacted = redacted.replace(Regex("(?i)(lat|lng|latitude|longitude)(\\s*[=:]\\s*)(-?[0-9]+\\.?[0-9]*)")) { match ->
            match.groupValues[1] + normalizeSeparator(match.groupValues[2]) + "REDACTED"
        }
        redacted = redacted.replace(Regex("(?i)user[\\s_]*id(\\s*[=:]\\s*|\\s+)[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}")) { match ->
            "user_id" + normalizeSeparator(match.groupValues[1]) + "[REDACTED]"
        }
        // Any spelling such as 'userId' becomes 'user_id': 'userId=abc123' gives
        // 'user_id=[REDACTED]'; this runs before the standalone id pass in redact.
        redacted = redacted.replace(Regex("(?i)user[\\s_]*id(\\s*[=:]\\s*|\\s+)[a-zA-Z0-9_-]{6,}")) { match ->
            "user_id" + normalizeSeparator(match.groupValues[1]) + "[REDACTED]"
        }
        return redacted
    }
}

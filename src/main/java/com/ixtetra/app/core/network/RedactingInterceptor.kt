package com.ixtetra.app.core.network

import java.util.regex.Pattern
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that passes requests through unchanged.
 * [redactSensitiveData] replaces sensitive JSON values with ***REDACTED*** for manual logging.
 */
object RedactingInterceptor : Interceptor {
    
    // Patterns that should be redacted from logs
    private val SENSITIVE_PATTERNS = listOf(
        // JSON fields that might contain tokens
        Pattern.compile("""["']token["']\s*:\s*["'][^"']+["']""", Pattern.CASE_INSENSITIVE),
        Pattern.compile("""["']fcm_token["']\s*:\s*["'][^"']+["']""", Pattern.CASE_INSENSITIVE),
        Pattern.compile("""["']device_token["']\s*:\s*["'][^"']+["']""", Pattern.CASE_INSENSITIVE)
    )
    
    /**
     * Requests pass through unmodified; redaction happens only when redactSensitiveData is called
     * explicitly.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        
        // The request is left as is, with or without a body
        val redactedRequest = if (request.body != null) {
            request
        } else {
            request
        }
        
        // Proceed with the actual request (no modification to actual data)
        return chain.proceed(redactedRequest)
    }
    
    /**
     * Helper method to redact sensitive data from a string (for manual logging)
     * Use this when you need to manually log potentially sensitive content
     */
    fun redactSensitiveData(input: String): String {
        var result = input
        // Each pattern runs on the previous result, and the key and its quoted value are replaced
        // together, so {"token":"abc"} becomes {***REDACTED***}. An empty value such as "token":""
        // does not match, since at least one character is required.
        SENSITIVE_PATTERNS.forEach { pattern ->
            result = pattern.matcher(result).replaceAll("***REDACTED***")
        }
        return result
    }
}

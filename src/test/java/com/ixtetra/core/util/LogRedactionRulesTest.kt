/*
 * Pins the exact output of RegexLogRedactor for labelled secrets and for personal data. Labels are
 * normalised: extra spaces around the separator collapse, case is lowered, and multiword labels
 * become snake_case. Values are replaced by a marker. Text with no recognised label or pattern,
 * such as a three-digit status code, passes through unchanged.
 */
package com.ixtetra.core.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** What the release log redactor masks before a line reaches the crash reporter. */
class LogRedactionRulesTest {

    private val redactor = RegexLogRedactor()

    @Test
    fun tokensAndCredentialsAreMaskedUnderTheirLabels() {
        // An FCM token gets its own marker, unlike other tokens.
        assertEquals(
            "Registered fcm token=[FCM_TOKEN_REDACTED]",
            redactor.redact("Registered fcm   token = dXJ0aGVyZV9mY20tdG9rZW4"),
        )
        assertEquals(
            "firebase_auth_token:[REDACTED]",
            redactor.redact("Firebase Auth Token: eyJhbGciOi.payload.sig"),
        )
        assertEquals("refresh token=[REDACTED] sent", redactor.redact("refresh token=r9x sent"))
        assertEquals("token [REDACTED]", redactor.redact("token abcdef"))
        // Each labelled value in a line is masked separately.
        assertEquals("password=[REDACTED] api_key:[REDACTED]", redactor.redact("password=hunter22 api_key: AIzaSyXX"))
    }

    @Test
    fun personalDataIsMasked() {
        assertEquals("Signed in [EMAIL_REDACTED]", redactor.redact("Signed in ada.l+test@mail.example.org"))
        assertEquals(
            "Fix lat=REDACTED, lng:REDACTED",
            redactor.redact("Fix lat=38.7223, lng: -9.1393"),
        )
        assertEquals(
            "Loaded user_id=[REDACTED] and user_id:[REDACTED]",
            redactor.redact("Loaded userId=3f2b9c1e-1a2b-4c3d-8e9f-0123456789ab and user id: ada_lovelace"),
        )
        assertEquals("Friend with id=[REDACTED]", redactor.redact("Friend with id=a1b2c3d4e5"))
        assertEquals("Invite for user: [REDACTED]", redactor.redact("Invite for user bob_smith"))
        // A nine-digit run is masked as a phone number, while the three-digit 404 below is left
        // alone.
        assertEquals("Call [PHONE_REDACTED] now", redactor.redact("Call 912345678 now"))
        assertEquals("Server answered 404", redactor.redact("Server answered 404"))
    }
}

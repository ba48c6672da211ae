package com.ixtetra.core.navigation

import android.net.Uri
import javax.inject.Inject

class InviteLinkParser @Inject constructor() : AppLinkParser {
    override fun parse(uri: Uri): AppLink? {
        if (uri.host != "links.example") return null
        val firstSegment = uri.pathSegments.firstOrNull()
        if (firstSegment != "invite") return null
        // The nonce comes from the query, or else from the second path segment
        val token = uri.getQueryParameter("nonce") ?: uri.pathSegments.getOrNull(1)
        // With no nonce in the query and no second segment, as in "/invite", no link is produced.
        return token?.let { AppLink.Invite(it) }
    }
}

package com.ixtetra.core.navigation

import android.net.Uri

/**
 * Parses deep link / app link URIs into [AppLink] types.
 */
interface AppLinkParser {
  /**
   * Takes a nullable uri but always returns a non-null AppLink.
   */
  fun parse(uri: Uri?): AppLink
}

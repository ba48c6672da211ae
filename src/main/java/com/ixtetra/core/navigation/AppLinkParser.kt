package com.ixtetra.core.navigation

import android.net.Uri

/**
 * Parses deep link / app link URIs into [AppLink] types.
 */
interface AppLinkParser {
  /**
   * Returns null when this parser does not handle [uri].
   */
  fun parse(uri: Uri): AppLink?
}

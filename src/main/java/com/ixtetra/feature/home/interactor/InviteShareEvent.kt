/*
 * Closed set of sharing actions: share a URL, copy it, or show a message.
 */
package com.ixtetra.feature.home.interactor

sealed class InviteShareEvent {
    data class ShareIntent(val url: String) : InviteShareEvent()
    data class CopyToClipboard(val url: String) : InviteShareEvent()
    data class ShowToast(val message: String) : InviteShareEvent()
}

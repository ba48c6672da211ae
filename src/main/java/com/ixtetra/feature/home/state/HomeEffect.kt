/*
 * Actions carrying text to copy, a message to share, or a toast resource id.
 */
package com.ixtetra.feature.home.state

sealed interface HomeEffect {
    data class Copy(val text: String) : HomeEffect

    data class Share(val message: String) : HomeEffect

    data class ShowToast(val messageRes: Int) : HomeEffect
}

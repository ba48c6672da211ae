/*
 * A closed set of failures: two singletons with no data and two cases carrying a text detail.
 */
package com.ixtetra.feature.home.state

sealed class HomeError {
    object NoToken : HomeError()

    object QrGenerationFailed : HomeError()

    data class NetworkError(val reason: String) : HomeError()

    data class Unknown(val message: String) : HomeError()
}

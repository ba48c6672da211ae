package com.ixtetra.core.network

import okhttp3.OkHttpClient

/**
 * Factory for creating HTTP clients.
 */
interface HttpClientFactory {
    /**
     * The pinned implementation builds a new client on every call.
     */
    fun create(): OkHttpClient
}

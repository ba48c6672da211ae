/*
 * Builds one Retrofit instance on the client from HttpClientFactory, with Gson for JSON
 * conversion, then creates ApiService and PushApi from it. Both services share that singleton, so
 * its base URL and client apply to each of them.
 */
package com.ixtetra.app.core.di

import com.ixtetra.core.network.ApiService
import com.ixtetra.core.network.HttpClientFactory
import com.ixtetra.core.network.PushApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideRetrofit(httpClientFactory: HttpClientFactory): Retrofit {
        val okHttpClient = httpClientFactory.create()

        // Retrofit rejects a base URL that does not end in a slash, so a value given through the
        // property must end in one too.
        return Retrofit.Builder()
            // A run may point the API at another server (a local one in tests) through this
            // system property.
            .baseUrl(System.getProperty("ixtetra.api.baseUrl") ?: "https://api.service.example/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService {
        // Retrofit generates this implementation at runtime from the interface's annotations.
        return retrofit.create(ApiService::class.java)
    }

    @Provides
    @Singleton
    fun providePushApi(retrofit: Retrofit): PushApi {
        return retrofit.create(PushApi::class.java)
    }
}

/*
 * Binds AuthServiceImpl as both AuthService and AuthClient, and CredentialManagerService as
 * ICredentialManagerService, so Dagger supplies these implementations wherever the interfaces are
 * injected.
 */
package com.ixtetra.feature.auth

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.auth.AuthService

import dagger.Binds
import dagger.Module

@Module
abstract class AuthModule {
    @Binds
    abstract fun bindAuthService(impl: AuthServiceImpl): AuthService

    @Binds
    abstract fun bindAuthClient(impl: AuthServiceImpl): AuthClient

    @Binds
    abstract fun bindCredentialManagerService(impl: CredentialManagerService): ICredentialManagerService
}

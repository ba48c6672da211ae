/*
 * Wires SignOutUseCase from an AuthService and a UserManagementRepository. create() stores both
 * providers. get() resolves the auth service first and the repository second, then passes both to
 * newInstance(), so each call produces a new use case.
 */
package com.ixtetra.core.domain.usecase;

import com.ixtetra.core.data.auth.AuthService;
import com.ixtetra.core.data.repository.UserManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignOutUseCase_Factory implements Factory<SignOutUseCase> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserManagementRepository> userManagementRepositoryProvider;

  private SignOutUseCase_Factory(Provider<AuthService> authServiceProvider,
      Provider<UserManagementRepository> userManagementRepositoryProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userManagementRepositoryProvider = userManagementRepositoryProvider;
  }

  @Override
  public SignOutUseCase get() {
    return newInstance(authServiceProvider.get(), userManagementRepositoryProvider.get());
  }

  public static SignOutUseCase_Factory create(Provider<AuthService> authServiceProvider,
      Provider<UserManagementRepository> userManagementRepositoryProvider) {
    return new SignOutUseCase_Factory(authServiceProvider, userManagementRepositoryProvider);
  }

  public static SignOutUseCase newInstance(AuthService authService,
      UserManagementRepository userManagementRepository) {
    // The arguments go to the constructor by position, and because the two types differ, swapping
    // them fails to compile.
    return new SignOutUseCase(authService, userManagementRepository);
  }
}

/*
 * Assembles UserUseCases from three separate user repositories, one each for queries, mutations
 * and management. create() records the three providers without resolving them, so building the
 * factory does no repository work. get() then resolves the query, mutation and management
 * repositories in that order and passes them to newInstance(), which returns a new UserUseCases
 * each time.
 */
package com.ixtetra.core.domain.usecase;

import com.ixtetra.core.data.repository.UserManagementRepository;
import com.ixtetra.core.data.repository.UserMutationRepository;
import com.ixtetra.core.data.repository.UserQueryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserUseCases_Factory implements Factory<UserUseCases> {
  private final Provider<UserQueryRepository> queryRepositoryProvider;

  private final Provider<UserMutationRepository> mutationRepositoryProvider;

  private final Provider<UserManagementRepository> managementRepositoryProvider;

  private UserUseCases_Factory(Provider<UserQueryRepository> queryRepositoryProvider,
      Provider<UserMutationRepository> mutationRepositoryProvider,
      Provider<UserManagementRepository> managementRepositoryProvider) {
    this.queryRepositoryProvider = queryRepositoryProvider;
    this.mutationRepositoryProvider = mutationRepositoryProvider;
    this.managementRepositoryProvider = managementRepositoryProvider;
  }

  @Override
  public UserUseCases get() {
    return newInstance(queryRepositoryProvider.get(), mutationRepositoryProvider.get(), managementRepositoryProvider.get());
  }

  public static UserUseCases_Factory create(Provider<UserQueryRepository> queryRepositoryProvider,
      Provider<UserMutationRepository> mutationRepositoryProvider,
      Provider<UserManagementRepository> managementRepositoryProvider) {
    return new UserUseCases_Factory(queryRepositoryProvider, mutationRepositoryProvider, managementRepositoryProvider);
  }

  /**
   * newInstance() bypasses the providers entirely, so code that already holds the three
   * repositories can build the use cases directly. The three parameter types are distinct, so an
   * argument in the wrong position fails to compile.
   */
  public static UserUseCases newInstance(UserQueryRepository queryRepository,
      UserMutationRepository mutationRepository,
      UserManagementRepository managementRepository) {
    return new UserUseCases(queryRepository, mutationRepository, managementRepository);
  }
}

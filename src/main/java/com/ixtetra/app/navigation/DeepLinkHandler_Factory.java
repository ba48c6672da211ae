/*
 * Builds DeepLinkHandler instances from three providers: a Logger, the NavigationStateMachine and
 * the set of AppLinkParser. Callers obtain the factory through create(). Each get() then pulls
 * fresh values from every provider and passes them to newInstance, which calls the constructor.
 */
package com.ixtetra.app.navigation;

import com.ixtetra.core.navigation.AppLinkParser;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

public final class DeepLinkHandler_Factory implements Factory<DeepLinkHandler> {
  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationStateMachine> navigationStateMachineProvider;

  private final Provider<Set<AppLinkParser>> parsersProvider;

  /**
   * The constructor is private, so create() is the only way to obtain a factory, and the providers
   * are stored without checks.
   */
  private DeepLinkHandler_Factory(Provider<Logger> loggerProvider,
      Provider<NavigationStateMachine> navigationStateMachineProvider,
      Provider<Set<AppLinkParser>> parsersProvider) {
    this.loggerProvider = loggerProvider;
    this.navigationStateMachineProvider = navigationStateMachineProvider;
    this.parsersProvider = parsersProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // Providers are resolved on every call, left to right, so whether the handler shares its state
    // machine or parser set with others depends on how those providers are scoped.
    return newInstance(loggerProvider.get(), navigationStateMachineProvider.get(), parsersProvider.get());
  }

  public static DeepLinkHandler_Factory create(Provider<Logger> loggerProvider,
      Provider<NavigationStateMachine> navigationStateMachineProvider,
      Provider<Set<AppLinkParser>> parsersProvider) {
    return new DeepLinkHandler_Factory(loggerProvider, navigationStateMachineProvider, parsersProvider);
  }

  /**
   * Builds a handler directly from values the caller already holds, bypassing the providers.
   */
  public static DeepLinkHandler newInstance(Logger logger,
      NavigationStateMachine navigationStateMachine, Set<AppLinkParser> parsers) {
    return new DeepLinkHandler(logger, navigationStateMachine, parsers);
  }
}

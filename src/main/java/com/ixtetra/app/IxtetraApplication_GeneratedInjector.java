/*
 * Declares the method through which SingletonC, which implements this interface, injects
 * IxtetraApplication.
 */
package com.ixtetra.app;

public interface IxtetraApplication_GeneratedInjector {
  void injectIxtetraApplication(IxtetraApplication application);
}

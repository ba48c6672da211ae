/*
 * Builds ReleaseTree instances for Dagger. Each get() call pulls a LogRedactor and a CrashReporter
 * from their providers and passes them to the ReleaseTree constructor, so how often those objects
 * are reused depends on the providers' scoping.
 */
package com.ixtetra.app;

import com.ixtetra.core.util.CrashReporter;
import com.ixtetra.core.util.LogRedactor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReleaseTree_Factory implements Factory<ReleaseTree> {
  private final Provider<LogRedactor> redactorProvider;

  private final Provider<CrashReporter> reporterProvider;

  private ReleaseTree_Factory(Provider<LogRedactor> redactorProvider,
      Provider<CrashReporter> reporterProvider) {
    this.redactorProvider = redactorProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public ReleaseTree get() {
    return newInstance(redactorProvider.get(), reporterProvider.get());
  }

  public static ReleaseTree_Factory create(Provider<LogRedactor> redactorProvider,
      Provider<CrashReporter> reporterProvider) {
    return new ReleaseTree_Factory(redactorProvider, reporterProvider);
  }

  /**
   * Skips the providers entirely, letting a caller that already holds both dependencies construct
   * a ReleaseTree directly.
   */
  public static ReleaseTree newInstance(LogRedactor redactor, CrashReporter reporter) {
    return new ReleaseTree(redactor, reporter);
  }
}

/*
 * Declares the one method a component implements to inject a GoogleSignInDemoActivity.
 */
package com.ixtetra.app.auth;

public interface GoogleSignInDemoActivity_GeneratedInjector {
  void injectGoogleSignInDemoActivity(GoogleSignInDemoActivity activity);
}

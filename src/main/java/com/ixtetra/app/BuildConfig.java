package com.ixtetra.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.ixtetra.app";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 5;

  public static final String VERSION_NAME = "1.3.1";

  public static final String GOOGLE_SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
}

package com.oblabex.renter.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.oblabex.renter.base";
  public static final String BUILD_TYPE = "release";
  public static final String IntentAction =
      "com.oblabex.renter.intent.action"; 
}

package com.oblabex.renter.common;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.oblabex.renter.common";
  public static final String BUILD_TYPE = "release";
  public static final String BuriedPoint_Url = "https://collect.example/batch";
}

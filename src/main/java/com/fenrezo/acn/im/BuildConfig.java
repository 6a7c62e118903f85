package com.fenrezo.acn.im;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.fenrezo.acn.im";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.2.22-SNAPSHOT";
  public static final String BUILD_TIME = "2021/11/17 10:19:08";
  public static final int VERSION_CODE = 1;
}

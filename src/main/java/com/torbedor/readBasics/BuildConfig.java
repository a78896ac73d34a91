package com.torbedor.readBasics;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.torbedor.readBasics";

  public static final String BUILD_TYPE = "release";

  public static final String BUILD_TIME = "2023-07-06 14:51:40";
}

package com.torbedor.component.reader;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.torbedor.component.reader";
    public static final String BUILD_TYPE = "debug";
    public static final String BUILD_TIME = "2023-07-06 14:31:20";
}
